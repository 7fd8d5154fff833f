// Stand-in for the native OpenConnect engine and the VPN device (TUN interface) behind it.
// It opens a plain TCP connection (java.net.Socket) to the server instead of the VPN tunnel,
// counts the bytes that move over that connection and builds no TUN interface.
package app.vpn

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicLong

class OpenConnectSession(private val callbacks: Callbacks) {

    interface Callbacks {
        /** One line for the connection log. Called from the thread that does the work. */
        fun onLog(line: String)

        /** The server ended a connected session, with the reason (null when it closed cleanly). */
        fun onDisconnected(reason: String?)
    }

    @Volatile
    private var socket: Socket? = null

    @Volatile
    private var closing = false

    private val received = AtomicLong()
    private val sent = AtomicLong()

    /** The error message of the last failed connect. */
    @Volatile
    var lastError: String? = null
        private set

    /** Bytes received from the server since connect. */
    val bytesIn: Long get() = received.get()

    /** Bytes sent to the server since connect; without a TUN interface nothing is forwarded. */
    val bytesOut: Long get() = sent.get()

    /**
     * Blocking connect to [host]:[port]. Returns true once the connection is open, false with
     * [lastError] set when it fails.
     */
    fun connect(host: String, port: Int): Boolean {
        closing = false
        lastError = null
        received.set(0)
        sent.set(0)
        callbacks.onLog("Opening connection to $host:$port")
        val s = Socket()
        return try {
            s.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS)
            socket = s
            callbacks.onLog("Connected to ${s.inetAddress.hostAddress}:${s.port}")
            startReader(s)
            true
        } catch (e: IOException) {
            try {
                s.close()
            } catch (ignored: IOException) {
            }
            lastError = e.message ?: e.javaClass.simpleName
            callbacks.onLog("Connection to $host:$port failed: $lastError")
            false
        }
    }

    /** Closes the connection; the reader stops without reporting a disconnect. */
    fun disconnect() {
        closing = true
        val s = socket ?: return
        socket = null
        try {
            s.close()
        } catch (ignored: IOException) {
        }
        callbacks.onLog("Connection closed")
    }

    private fun startReader(s: Socket) {
        val reader = Thread({
            var reason: String? = null
            try {
                val input = s.getInputStream()
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    received.addAndGet(n.toLong())
                }
            } catch (e: IOException) {
                reason = e.message ?: e.javaClass.simpleName
            }
            if (!closing) {
                socket = null
                try {
                    s.close()
                } catch (ignored: IOException) {
                }
                callbacks.onLog("Server closed the connection" + (reason?.let { ": $it" } ?: ""))
                callbacks.onDisconnected(reason)
            }
        }, "OpenConnectSession-reader")
        reader.isDaemon = true
        reader.start()
    }

    companion object {
        private const val CONNECT_TIMEOUT_MS = 15000
    }
}
