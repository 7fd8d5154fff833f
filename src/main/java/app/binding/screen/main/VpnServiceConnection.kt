/*
 * Links one BaseFragment to a LogController service. The constructor binds at once.
 * onServiceConnected then registers a listener that passes state changes and formatted transfer
 * rates to the fragment. The controller and listener are kept in the inherited MainActivity
 * fields, so onServiceDisconnected and unbind can remove them later. detach only stops callbacks
 * into the fragment; unbind must still run to release the binding.
 */
package app.binding.screen.main

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.vpn.LogController
import app.vpn.MainActivity
import com.app.mobile.R
import java.util.Locale

/**
 * Binds a screen to the VPN service: hands the fragment the controller, its state changes and
 * the transfer rates, formatted with the unit strings.
 */
class VpnServiceConnection(
    fragment: BaseFragment<*>?,
    activity: Activity?,
    autoCreate: Boolean,
    serviceClass: Class<out LogController>
) : MainActivity(), ServiceConnection {

    /**
     * Cleared by detach. After that, listener callbacks still arrive but reach no screen.
     */
    private var fragment: BaseFragment<*>? = fragment
    private val appContext: Context? = activity?.applicationContext
    /**
     * Holds the result of bindService, so unbind calls unbindService only for a binding that was
     * actually made.
     */
    private var bound = false

    init {
        val context = appContext
        if (context != null) {
            // With autoCreate false the flags are 0, so the service is not created by this call
            // and the connection only arrives while something else keeps it running.
            bound = context.bindService(
                Intent(context, serviceClass),
                this,
                if (autoCreate) Context.BIND_AUTO_CREATE else 0
            )
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Without a binder from the service (as Robolectric gives by default) there is nothing to bind.
        val c = (service as? LogController.LocalBinder)?.controller ?: return
        // Runs on the main thread, as LogController's StateListener contract says, so it can touch
        // the fragment's views directly.
        val listener = object : LogController.StateListener {
            override fun onStateChanged(controller: LogController) {
                fragment?.updateUI(controller)
            }

            override fun onTrafficChanged(controller: LogController, downBitsPerSecond: Long, upBitsPerSecond: Long) {
                // If either rate cannot be formatted, no update is made, so the two speed fields
                // always change together.
                val target = fragment ?: return
                val down = formatSpeed(downBitsPerSecond) ?: return
                val up = formatSpeed(upBitsPerSecond) ?: return
                target.updateDownloadSpeed(down.first, down.second)
                target.updateUploadSpeed(up.first, up.second)
            }
        }
        // Stored before the listener is registered, so onServiceDisconnected or unbind can remove
        // this exact listener.
        controller = c
        stateListener = listener
        c.addStateListener(listener)
        fragment?.bindController(c)
        // Delivers the current state, and the rates while connected, right away, so the fragment
        // does not wait for the next change.
        c.requestStatus()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        controller?.removeStateListener(stateListener)
        controller = null
        stateListener = null
        fragment?.bindController(null)
    }

    /**
     * Keeps controller and stateListener, so a later unbind can still unregister the listener.
     */
    override fun detach() {
        fragment = null
    }

    override fun unbind() {
        controller?.removeStateListener(stateListener)
        val context = appContext
        if (bound && context != null) {
            context.unbindService(this)
        }
        // Reset even when no binding was made, so a second unbind does nothing.
        bound = false
        controller = null
        stateListener = null
    }

    /** The rate as a number and its unit string (bit/s, kbit/s, Mbit/s, Gbit/s). */
    private fun formatSpeed(bitsPerSecond: Long): Pair<String, String>? {
        // Without a context there are no unit strings; onTrafficChanged then skips the update.
        val context = appContext ?: return null
        return when {
            bitsPerSecond < 1000 ->
                Pair(bitsPerSecond.toString(), context.getString(R.string.bits_per_second))
            bitsPerSecond < 1000_000 ->
                Pair(scaled(bitsPerSecond, 1e3), context.getString(R.string.kbits_per_second))
            // Example: 1_500_000 bit/s is not under 1_000_000 but is under 1_000_000_000, so it
            // becomes scaled(1_500_000, 1e6) = "1.5" with the Mbit/s string. 999 gives "999" with
            // the bit/s string.
            bitsPerSecond < 1000_000_000 ->
                Pair(scaled(bitsPerSecond, 1e6), context.getString(R.string.mbits_per_second))
            else ->
                Pair(scaled(bitsPerSecond, 1e9), context.getString(R.string.gbits_per_second))
        }
    }

    /**
     * One decimal place in the default locale, so some locales show a comma, as in "1,5".
     */
    private fun scaled(bitsPerSecond: Long, unit: Double): String =
        String.format(Locale.getDefault(), "%.1f", bitsPerSecond / unit)
}
