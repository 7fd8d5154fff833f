/*
 * Runs VPN connections as a service. onStartCommand reads the request extras, closes any earlier
 * session, resolves the profile through VpnHelper, enters CONNECTING with a foreground
 * notification and runs the blocking connect on the executor. The result is posted back to the
 * main thread, where a generation counter drops results that arrive after a stop or a newer
 * request. Each state change goes through setState, which stops the rate sampling when not
 * connected and sends the state to listeners. Log lines, listener calls and the traffic tick all
 * run on the main thread through runOnMain and mainHandler.
 */
package app.vpn

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.vpn.VpnHelper
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The VPN service: takes the connection request that VpnPermissionActivity starts it with, drives
 * an [OpenConnectSession] on a background thread, keeps the connection log, tells bound screens
 * about the state and the transfer rates, reports errors by local broadcast and shows the
 * foreground notification while a connection is up.
 */
abstract class LogController : VpnService() {

    /** The activity that the notification opens. */
    abstract val activityClass: Class<out Activity>
    abstract val iconResId: Int
    abstract val notificationTitle: String
    abstract val notificationText: String

    /** A screen that follows this service. Called on the main thread. */
    interface StateListener {
        fun onStateChanged(controller: LogController)

        /** Transfer rates in bits per second, while connected. */
        fun onTrafficChanged(controller: LogController, downBitsPerSecond: Long, upBitsPerSecond: Long) {}
    }

    /**
     * Returned by onBind for binds without VpnService's action; VpnServiceConnection casts the
     * binder to this type to reach the service.
     */
    inner class LocalBinder : Binder() {
        val controller: LogController get() = this@LogController
    }

    /** STATE_CONNECTED (5), STATE_DISCONNECTED (6) or STATE_CONNECTING (1). */
    var state: Int = STATE_DISCONNECTED
        private set

    /** Last measured rates, bits per second. */
    var downloadSpeed: Long = 0
        private set
    var uploadSpeed: Long = 0
        private set

    /** The connection log, changed on the main thread only. */
    val logEntries: MutableList<TimestampedMessage> = ArrayList()

    /**
     * Every listener call, log change and traffic tick runs through this handler or directly on
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val binder = LocalBinder()
    private val listeners = ArrayList<StateListener>()
    /**
     * Weak references, so screens that are gone do not keep their adapters alive; cleared entries
     * are dropped in notifyAdapters.
     */
    private val adapters = ArrayList<WeakReference<LogAdapters.LogListAdapter>>()
    private var session: OpenConnectSession? = null
    private var serverName: String? = null

    /** Counts connect attempts, so a result that arrives after a cancel or a new connect is dropped. */
    private var generation = 0

    /**
     * Byte totals and time at the previous sample, used to turn the session's running totals into
     * rates.
     */
    private var lastBytesIn = 0L
    private var lastBytesOut = 0L
    private var lastSample = 0L

    private val trafficTick = object : Runnable {
        override fun run() {
            // Returns without reposting when there is no session or the state is not connected,
            // which ends the sampling loop.
            val s = session ?: return
            if (state != STATE_CONNECTED) return
            val now = SystemClock.elapsedRealtime()
            val elapsed = now - lastSample
            if (elapsed > 0) {
                val bytesIn = s.bytesIn
                val bytesOut = s.bytesOut
                // Example: 250_000 new bytes over 1250 ms gives 250_000 * 8 * 1000 / 1250 =
                // 1_600_000 bit/s.
                downloadSpeed = (bytesIn - lastBytesIn) * 8 * 1000 / elapsed
                uploadSpeed = (bytesOut - lastBytesOut) * 8 * 1000 / elapsed
                lastBytesIn = bytesIn
                lastBytesOut = bytesOut
                lastSample = now
                notifyTraffic()
            }
            // Reposts even when elapsed was 0, so a zero-length interval only skips that one
            // sample.
            mainHandler.postDelayed(this, TRAFFIC_INTERVAL_MS)
        }
    }

    override fun onCreate() {
        super.onCreate()
        ensureNotificationChannel(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without an intent there is no request, and the current connection is left as it is.
        if (intent == null) {
            return START_NOT_STICKY
        }
        val uuid = intent.getStringExtra(EXTRA_UUID)
        val userName = intent.getStringExtra(EXTRA_USER_NAME)
        val password = intent.getStringExtra(EXTRA_PASSWORD)
        val name = intent.getStringExtra(EXTRA_SERVER_NAME)

        // Runs before validation, so even a rejected request ends the earlier connection and makes
        // its pending result stale.
        closeSession()
        generation++
        serverName = name
        val profile = uuid?.let { VpnHelper.getProfile(it) }
        val address = profile?.profileName?.let { VpnHelper.parseAddress(it) }
        // Null when the UUID extra is missing, no saved profile has that UUID, or its profileName
        // is not a valid host[:port].
        if (address == null) {
            log("No VPN profile for $uuid")
            fail(ERROR_GENERAL, "No VPN profile for $uuid")
            return START_NOT_STICKY
        }
        if (userName.isNullOrEmpty() || password.isNullOrEmpty()) {
            log("Missing user name or password")
            fail(ERROR_AUTH, "Missing user name or password")
            return START_NOT_STICKY
        }

        setState(STATE_CONNECTING)
        log("Connecting to ${name ?: profile.profileName} as $userName")
        // The service goes to the foreground before the connect work starts.
        startForeground(NOTIFICATION_ID, buildNotification())

        // Captured so the result handler can tell whether a stop or a newer request came in
        // meanwhile.
        val attempt = generation
        val newSession = OpenConnectSession(SessionCallbacks(attempt))
        session = newSession
        executor.execute {
            val connected = newSession.connect(address.first, address.second)
            runOnMain {
                // Example: a request runs with attempt 1, then stopVpn raises generation to 2.
                // When connect returns, 1 != 2, so the session that just connected is closed and
                // nothing else changes.
                if (attempt != generation) {
                    newSession.disconnect()
                } else if (connected) {
                    log("Connected to ${name ?: profile.profileName}")
                    startTraffic()
                    setState(STATE_CONNECTED)
                } else {
                    // Cleared here because fail does not close sessions, and this one never
                    // connected.
                    session = null
                    fail(ERROR_GENERAL, newSession.lastError)
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binds carrying VpnService's own action get the platform binder; every other bind gets
        // LocalBinder.
        if (intent?.action == SERVICE_INTERFACE) {
            return super.onBind(intent)
        }
        return binder
    }

    override fun onRevoke() {
        stopVpn()
    }

    override fun onDestroy() {
        // Raising generation first makes a connect that is still running close its own session
        // when it returns.
        generation++
        closeSession()
        mainHandler.removeCallbacks(trafficTick)
        super.onDestroy()
    }

    fun addStateListener(listener: StateListener) {
        // Adding the same listener again has no effect, so it never gets duplicate callbacks.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeStateListener(listener: StateListener?) {
        listeners.remove(listener)
    }

    /** Delivers the current state (and, while connected, the current rates) to every listener. */
    fun requestStatus() {
        runOnMain {
            // Iterates over a copy, so a listener can add or remove listeners during its callback.
            for (listener in ArrayList(listeners)) {
                listener.onStateChanged(this)
            }
            if (state == STATE_CONNECTED) {
                notifyTraffic()
            }
        }
    }

    fun bindActivity(activity: Activity?) {}

    fun createAdapter(context: Context?): LogAdapters.LogListAdapter {
        // The adapter shares logEntries itself, so it sees new lines once notifyAdapters runs.
        val adapter = LogAdapters.LogListAdapter(context, logEntries)
        adapters.add(WeakReference(adapter))
        return adapter
    }

    /** Redraws the log lists and re-sends the state. */
    fun refresh() {
        notifyAdapters()
        requestStatus()
    }

    fun resetLogs() {
        runOnMain {
            logEntries.clear()
            notifyAdapters()
        }
    }

    fun stopVpn() {
        runOnMain {
            // Drops any connect still in flight. The line is logged only when a session was
            // actually open, but the state change, notification removal and stopSelf always
            // happen.
            generation++
            if (closeSession()) {
                log("Disconnected from ${serverName ?: ""}")
            }
            setState(STATE_DISCONNECTED)
            stopForegroundNotification()
            stopSelf()
        }
    }

    fun log(line: String) {
        // Safe to call from the connect thread or session callbacks; the list is only changed on
        // the main thread.
        runOnMain {
            Log.i(TAG, line)
            logEntries.add(TimestampedMessage(Log.INFO, line))
            notifyAdapters()
        }
    }

    /** The session has logged its own failures; the other callers log before they call this. */
    private fun fail(type: Int, message: String?) {
        // The state is set first, so listeners see DISCONNECTED before the broadcast. The message
        // may be null, for example when lastError is.
        setState(STATE_DISCONNECTED)
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent(ACTION_VPN_ERRORS)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_MESSAGE, message)
        )
        stopForegroundNotification()
        stopSelf()
    }

    private fun setState(newState: Int) {
        state = newState
        // Every state other than connected cancels the tick and zeroes both rates, so listeners
        // never get old rates.
        if (newState != STATE_CONNECTED) {
            mainHandler.removeCallbacks(trafficTick)
            downloadSpeed = 0
            uploadSpeed = 0
        }
        requestStatus()
    }

    private fun startTraffic() {
        // The baseline is zero, so the first tick measures all bytes the session reports at that
        // moment.
        lastBytesIn = 0
        lastBytesOut = 0
        downloadSpeed = 0
        uploadSpeed = 0
        lastSample = SystemClock.elapsedRealtime()
        // Removing first keeps at most one tick pending.
        mainHandler.removeCallbacks(trafficTick)
        mainHandler.postDelayed(trafficTick, TRAFFIC_INTERVAL_MS)
    }

    private fun notifyTraffic() {
        for (listener in ArrayList(listeners)) {
            listener.onTrafficChanged(this, downloadSpeed, uploadSpeed)
        }
    }

    /** Returns true when a session was open. */
    private fun closeSession(): Boolean {
        val s = session ?: return false
        session = null
        s.disconnect()
        return true
    }

    private fun notifyAdapters() {
        runOnMain {
            val it = adapters.iterator()
            while (it.hasNext()) {
                val adapter = it.next().get()
                // Removing through the iterator drops cleared references without a
                // ConcurrentModificationException.
                if (adapter == null) it.remove() else adapter.notifyDataSetChanged()
            }
        }
    }

    private fun buildNotification(): android.app.Notification {
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // FLAG_IMMUTABLE exists from API 23; FLAG_UPDATE_CURRENT reuses an existing PendingIntent
        // with request code 0.
        if (Build.VERSION.SDK_INT >= 23) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val contentIntent = PendingIntent.getActivity(this, 0, Intent(this, activityClass), flags)
        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
            .setSmallIcon(iconResId)
            .setContentTitle(notificationTitle)
            .setContentText(notificationText)
            .setOngoing(true)
            .setContentIntent(contentIntent)
            .build()
    }

    @Suppress("DEPRECATION")
    private fun stopForegroundNotification() {
        stopForeground(true)
    }

    private fun runOnMain(block: () -> Unit) {
        // Runs inline on the main thread, so calls made there take effect at once and in order;
        // from other threads the block is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    private inner class SessionCallbacks(private val attempt: Int) : OpenConnectSession.Callbacks {
        override fun onLog(line: String) {
            log(line)
        }

        override fun onDisconnected(reason: String?) {
            runOnMain {
                // A drop that comes before the connect result was handled ends the attempt too.
                if (attempt == generation) {
                    // Raising generation makes a connect result that arrives later close its
                    // session instead of reporting success.
                    generation++
                    session = null
                    fail(ERROR_GENERAL, reason ?: "The server closed the connection")
                }
            }
        }
    }

    companion object {
        private const val TAG = "LogController"

        /**
         * These values are what state holds and what listeners read in onStateChanged.
         */
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 5
        const val STATE_DISCONNECTED = 6

        const val ACTION_VPN_ERRORS = "com.example.VPN_ERRORS"
        const val EXTRA_TYPE = "com.example.EXTRA_TYPE"
        const val EXTRA_MESSAGE = "com.example.EXTRA_MESSAGE"
        /**
         * Sent as EXTRA_TYPE in the ACTION_VPN_ERRORS broadcast; ERROR_AUTH is used only for
         * missing credentials.
         */
        const val ERROR_GENERAL = 11
        const val ERROR_AUTH = 12

        const val EXTRA_UUID = "com.example.vpn.UUID"
        const val EXTRA_USER_NAME = "com.example.vpn.EXTRA_USER_NAME"
        const val EXTRA_PASSWORD = "com.example.vpn.EXTRA_PASSWORD"
        const val EXTRA_SERVER_NAME = "com.example.vpn.EXTRA_SERVER_NAME"

        const val NOTIFICATION_CHANNEL = "vpn_status"
        const val NOTIFICATION_ID = 1
        /**
         * Both the delay before the first rate sample and the period between samples.
         */
        const val TRAFFIC_INTERVAL_MS = 1000L

        /** Where connect runs; tests may set a direct executor. */
        @JvmStatic
        var executor: Executor = Executors.newSingleThreadExecutor { r ->
            Thread(r, "LogController-connect").apply { isDaemon = true }
        }

        /** Creates the notification channel on API 26+, named after the application. */
        @JvmStatic
        fun ensureNotificationChannel(context: Context) {
            // Notification channels exist only from API 26; older versions need none.
            if (Build.VERSION.SDK_INT < 26) return
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Created only once, so a channel that already exists keeps its settings.
            if (manager.getNotificationChannel(NOTIFICATION_CHANNEL) == null) {
                val name = context.applicationInfo.loadLabel(context.packageManager)
                manager.createNotificationChannel(
                    NotificationChannel(NOTIFICATION_CHANNEL, name, NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
    }
}
