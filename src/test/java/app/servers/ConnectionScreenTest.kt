package app.servers

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import app.util.DeviceUtils
import app.vpn.LogController
import com.app.mobile.R
import com.app.mobile.TestApp
import com.app.mobile.connection.ConnectionActivity
import com.app.mobile.login.LoginActivity
import com.app.mobile.logs.LogsActivity
import com.app.mobile.subscription.SubscriptionActivity
import com.app.mobile.vpn.AppGrantPermissionsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.app.mobile.TestApp.waitFor

/** The connection screen from ConnectionActivity, with the stand-in database and a local VPN server. */
@RunWith(RobolectricTestRunner::class)
class ConnectionScreenTest {
    private val app = TestApp.prepare()
    /**
     * Port 0 picks a free port, bound to loopback only with a backlog of 50. The servers helper
     * writes this port into each server address by default.
     */
    private val vpnServer = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    /**
     * The service whose onStartCommand grantAndStart calls by hand.
     */
    private val service = TestApp.directVpnService()
    /**
     * Set by open(). Reading screen or b before the first open() throws.
     */
    private lateinit var activity: ConnectionActivity
    /** Holds back the app's background work (Schedulers.io) while a test looks at the loading state. */
    private val gate = CountDownLatch(1)
    /**
     * Looked up on every read, so it follows whichever activity open() created last.
     */
    private val screen get() = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ConnectionFragment
    private val b get() = screen.binding

    @Before
    fun setUp() {
        // Every test starts with user1's credentials; the error test overwrites them in each pass.
        auth("user1", "pass1")
    }

    @After
    fun tearDown() {
        TestApp.closeAll()
        vpnServer.close()
        gate.countDown()
        RxJavaPlugins.reset()
    }

    /**
     * commit writes synchronously, so an activity opened right after reads these credentials.
     */
    private fun auth(user: String, password: String) = PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("VPN_AUTH", "{\"username\":\"$user\",\"password\":\"$password\"}").commit()

    private fun servers(vararg names: String, port: Int = vpnServer.localPort) = TestApp.seed("servers",
        names.withIndex().associate { (i, n) -> "s$i" to mapOf("id" to "s$i", "serverName" to n, "serverIpAddress" to "127.0.0.1:$port") })


    private fun open() {
        activity = TestApp.open(ConnectionActivity::class.java)
    }

    /** Runs the drawer's and the sheet's slides to their end, as drawing frames would. */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); b.drawerLayout.computeScroll() }

    /**
     * Reads the binding of every row the RecyclerView has laid out as a child; only those rows are
     * counted.
     */
    private fun rows() = b.chooseServer.serversRecyclerView.let { list ->
        (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as ServerAdapter.ServerViewHolder).binding } }

    /**
     * Compares the two bitmaps pixel by pixel. Both drawables must be BitmapDrawables, or the
     * casts throw.
     */
    private fun same(view: ImageView, res: Int) =
        (view.drawable as BitmapDrawable).bitmap.sameAs((AppCompatResources.getDrawable(app, res) as BitmapDrawable).bitmap)

    /** Hands the permission activity the screen started to the service, as Android would. */
    private fun grantAndStart() {
        // The screen's next recorded started activity must be the permission request.
        val permission = shadowOf(activity).nextStartedActivity
        assertEquals(AppGrantPermissionsActivity::class.java.name, permission.component!!.className)
        // Runs the permission activity. Robolectric only records the service start it asks for, so
        // the next line delivers it.
        Robolectric.buildActivity(AppGrantPermissionsActivity::class.java, permission).setup()
        // Several service starts may be recorded. The last one is passed to onStartCommand by
        // hand.
        service.onStartCommand(generateSequence { shadowOf(app).nextStartedService }.last(), 0, 1)
        TestApp.idle()
    }

    /**
     * Checks every view that reflects the connection state: the label, the icon, the icon tint,
     * which of connect and disconnect is visible, and both speed panels.
     */
    private fun assertConnected(connected: Boolean) {
        assertEquals(app.getString(if (connected) R.string.state_connected else R.string.state_disconnected), b.stateTextView.text)
        assertTrue(same(b.buttonStateIcon, if (connected) R.drawable.ic_connected else R.drawable.ic_disconnected))
        // The tint is resolved from a theme attribute through the activity's theme, then compared
        // as a color state list.
        val tint = activity.obtainStyledAttributes(intArrayOf(if (connected) R.attr.colorConnected else R.attr.colorDisconnected))
        assertEquals(app.getColorStateList(tint.getResourceId(0, 0)), (b.stateTextView as com.google.android.material.button.MaterialButton).iconTint)
        assertEquals(if (connected) View.INVISIBLE else View.VISIBLE, b.btnConnect.visibility)
        assertEquals(if (connected) View.VISIBLE else View.INVISIBLE, b.btnDisconnect.visibility)
        assertEquals(connected, b.includeDownSpeed.root.isShown && b.includeUploadSpeed.root.isShown)
    }

    @Test
    fun serverListShowsServersWithIconsAndItsStates() {
        // The test expects Du, Etisalat and Du Etisalat to get their own icons and Local to get
        // the plain circle, in this order.
        servers("Du Home", "Etisalat Net", "Du Etisalat", "Local")
        // Held back, the list shows its loading text.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { r -> Thread { gate.await(); r.run() }.start() } }
        open()
        assertEquals(app.getString(R.string.loading), b.chooseServer.emptyState.tvEmpty.text)
        gate.countDown()
        // Rows appear only after the held background load is released.
        waitFor("rows") { rows().size == 4 }
        assertEquals(listOf("Du Home", "Etisalat Net", "Du Etisalat", "Local"), rows().map { it.serverName.text })
        val icons = listOf(R.drawable.ic_du, R.drawable.ic_etisalat, R.drawable.ic_du_etisalat, R.drawable.circle_connected)
        rows().zip(icons).forEach { (row, icon) -> assertTrue(row.serverName.text.toString(), same(row.serverIcon, icon)) }

        val sheet = BottomSheetBehavior.from(b.chooseServer.bottomSheet)
        // The first click opens the sheet half way. A click while the sheet is fully expanded
        // collapses it.
        b.btnSelectServer.performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, sheet.state)
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        settle()
        b.btnSelectServer.performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)

        // No servers: the empty state; a broken server node: the error text.
        RxJavaPlugins.reset()
        TestApp.seed("servers", null)
        waitFor("empty") { b.chooseServer.emptyState.tvEmpty.text == app.getString(R.string.lonely) && b.chooseServer.emptyState.root.isShown }
        TestApp.seed("servers", mapOf("bad" to "not a server"))
        waitFor("error") { b.chooseServer.emptyState.tvEmpty.text.let { it.startsWith("Failed to convert") } }
    }

    @Test
    fun selectingServerConnectsAndDisconnectStops() {
        // A single server at the test socket's port, so the connection succeeds.
        servers("Local")
        open()
        assertConnected(false)
        waitFor("rows") { rows().size == 1 }
        // Tapping the row selects it, shows its name and checks its box, then asks for VPN
        // permission.
        rows()[0].rootLayout.performClick()
        TestApp.idle()
        assertEquals("Local", b.includeSelectServer.tvServerName.text)
        assertTrue(rows()[0].checkBox.isChecked)
        grantAndStart()
        // If the check fails, the message shows the service's log and the latest toast.
        assertEquals(service.logEntries.joinToString { it.message } + ShadowToast.getTextOfLatestToast(), LogController.STATE_CONNECTED, service.state)
        assertConnected(true)
        assertFalse(b.progressView.progressRoot.isShown)

        b.btnDisconnect.performClick()
        TestApp.idle()
        assertEquals(LogController.STATE_DISCONNECTED, service.state)
        assertConnected(false)

        // Connecting again goes through the permission activity a second time.
        b.btnConnect.performClick()
        TestApp.idle()
        grantAndStart()
        assertConnected(true)
        // Ends the session, so its connection does not outlive the test.
        service.stopVpn()
    }

    @Test
    fun drawerHeaderShowsDaysLeftLoadingAndError() {
        val day = TimeUnit.DAYS.toMillis(1)
        // The start lies 4.5 days back. 31 minus 4.5 leaves 26.5 days, which must show as 26.
        TestApp.seed("timelimit/" + DeviceUtils(app).getDeviceId() + "/user1",
            mapOf("username" to "user1", "deviceId" to DeviceUtils(app).getDeviceId(), "timeStart" to System.currentTimeMillis() - 5 * day + day / 2))
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { r -> Thread { gate.await(); r.run() }.start() } }
        open()
        // The header view is looked up after each open(), because the second open() creates a new
        // activity.
        val validity = b.navView.getHeaderView(0).findViewById<TextView>(R.id.tv_validity)
        assertEquals(app.getString(R.string.loading), validity.text)
        gate.countDown()
        waitFor("days") { validity.text == app.resources.getQuantityString(R.plurals.days_remaining, 26, 26) }

        // A time limit that cannot be read shows the error text.
        TestApp.seed("timelimit/" + DeviceUtils(app).getDeviceId() + "/user1", "broken")
        // Reset, so the failing read below runs without waiting on gate.
        RxJavaPlugins.reset()
        open()
        val failed = b.navView.getHeaderView(0).findViewById<TextView>(R.id.tv_validity)
        waitFor("error") { failed.text == app.getString(R.string.error_loading_date) }
    }

    @Test
    fun connectWhileTheAuthLoadsLoadsItAgainAndAsksForTheTimeLimitOnce() {
        // Collects only the time-limit request log lines, to count how many requests go out.
        val requests = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("fetchTimeLimit AUTH")) requests.add(message)
            }
        }
        // Background work waits here until the test runs it.
        val pending = mutableListOf<Runnable>()
        // Each io task is queued in pending and runs only when the test runs it, so both taps
        // happen while the auth load is still waiting.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { r -> pending.add(r) } }
        Timber.plant(tree)
        try {
            open()
            // Each tap while the auth is still loading loads it again.
            repeat(2) { b.btnConnect.performClick(); TestApp.idle() }
            // Iterates over a copy, so tasks queued while these run do not change the list being
            // iterated.
            pending.toList().forEach { it.run() }
            TestApp.idle()
            // Despite two taps, exactly one time-limit request goes out for user1.
            assertEquals(listOf("fetchTimeLimit AUTH: user1"), requests)
        } finally {
            // Removed in finally, so the tree does not log into later tests even when an assertion
            // fails.
            Timber.uproot(tree)
        }
    }

    @Test
    fun drawerOpensItsScreensAndBackClosesItFirst() {
        open()
        b.navigationButton.performClick()
        settle()
        assertTrue(b.drawerLayout.isDrawerOpen(Gravity.START))
        // Back with the drawer open closes the drawer and leaves the activity running.
        activity.onBackPressed()
        settle()
        assertFalse(b.drawerLayout.isDrawerOpen(Gravity.START))
        assertFalse(activity.isFinishing)

        // The menu actions must start the logs screen and the subscription screen.
        b.navView.menu.performIdentifierAction(R.id.action_logs, 0)
        assertEquals(LogsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        b.navView.menu.performIdentifierAction(R.id.action_subscription, 0)
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The theme button must add a dialog fragment. Back afterwards finishes the activity.
        b.themeButton.performClick()
        TestApp.idle()
        assertTrue(screen.parentFragmentManager.fragments.any { it is DialogFragment && it.isAdded })
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun vpnErrorAndAuthErrorShowTheMessageAndReturnToLogin() {
        // Opening and closing a socket yields a port where nothing listens, so connecting there is
        // refused.
        val refused = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).run { close(); localPort }
        // Two passes: the right password at the refused port, then an empty password at the live
        // port. Each must toast its message and return to login.
        for ((password, port, message) in listOf(Triple("pass1", refused, "Connection refused"), Triple("", vpnServer.localPort, "Missing user name or password"))) {
            auth("user1", password)
            servers("Local", port = port)
            open()
            waitFor("rows") { rows().size == 1 }
            rows()[0].rootLayout.performClick()
            TestApp.idle()
            grantAndStart()
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(message))
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }
}
