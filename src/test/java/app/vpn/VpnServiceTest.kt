package app.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.vpn.VpnHelper
import app.logs.LogsFragment
import com.app.mobile.Application
import com.app.mobile.TestApp
import com.app.mobile.connection.ConnectionActivity
import com.app.mobile.logs.LogsActivity
import com.app.mobile.vpn.AppGrantPermissionsActivity
import com.app.mobile.vpn.AppOpenVpnService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Executor

/** The VPN service driven through the permission activity, followed by the bound log screen. */
@RunWith(RobolectricTestRunner::class)
class VpnServiceTest {
    /**
     * soTimeout makes accept throw after 5 seconds instead of hanging when the service never
     * connects.
     */
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).apply { soTimeout = 5000 }
    private val address get() = "127.0.0.1:${server.localPort}"
    private lateinit var app: Application
    private lateinit var svc: AppOpenVpnService
    /**
     * Error type and message of every error broadcast, in arrival order.
     */
    private val errors = mutableListOf<Pair<Int, String?>>()

    @Before
    fun setUp() {
        app = TestApp.prepare()
        svc = TestApp.directVpnService()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                errors.add(i.getIntExtra(LogController.EXTRA_TYPE, 0) to i.getStringExtra(LogController.EXTRA_MESSAGE))
            }
        }, IntentFilter(LogController.ACTION_VPN_ERRORS))
    }

    @After
    fun tearDown() {
        TestApp.closeAll()
        svc.stopVpn() // no session thread outlives the test
        server.close()
    }

    /**
     * Opened before start, so the screen is bound when the service starts. The fragment must be
     * the activity's only one.
     */
    private fun openLogs(): LogsFragment {
        val activity = TestApp.open(LogsActivity::class.java)
        TestApp.idle()
        return activity.supportFragmentManager.fragments.single() as LogsFragment
    }

    /** What LoginFragment sends: the permission activity starts the service, which runs with that intent. */
    private fun start(address: String, user: String? = "user1", password: String? = "secret1", uuid: String? = null) {
        // Without a uuid, a new profile is created for the address; a given uuid is passed on
        // unchanged.
        val grant = Intent(app, AppGrantPermissionsActivity::class.java)
            .putExtra(app.packageName + ".UUID", uuid ?: VpnHelper.createProfile(address)!!.uuidString)
            .putExtra("EXTRA_USER_NAME", user).putExtra("EXTRA_PASSWORD", password).putExtra("EXTRA_SERVER_NAME", "Test")
        val perm = Robolectric.buildActivity(AppGrantPermissionsActivity::class.java, grant).create().get()
        // The permission activity must finish as soon as it is created.
        assertTrue(perm.isFinishing)
        // Binding is recorded as a started service too: the permission activity's is the last one.
        val started = generateSequence { shadowOf(perm).nextStartedService }.last()
        assertEquals(AppOpenVpnService::class.java.name, started.component!!.className)
        svc.onStartCommand(started, 0, 1)
        TestApp.idle()
    }

    @Test
    fun connectReachesStateConnectedInTheBoundScreen() {
        val screen = openLogs()
        start(address)
        // The accepted connection is closed by use once the checks inside have run.
        server.accept().use {
            assertEquals(LogController.STATE_CONNECTED, svc.state)
            assertTrue(screen.vpnActive)
            assertTrue(svc.logEntries.any { it.message == "Connected to Test" })
            // The foreground notification's content intent must open ConnectionActivity.
            val opens = shadowOf(shadowOf(svc).lastForegroundNotification.contentIntent).savedIntent
            assertEquals(ConnectionActivity::class.java.name, opens.component!!.className)
        }
    }

    @Test
    fun stopVpnAndCancelBringStateDisconnected() {
        val screen = openLogs()
        start(address)
        // The peer stays open, so the read below can show that the service closed its end; -1 is
        // end of stream.
        val peer = server.accept()
        screen.cancelConnection()
        TestApp.idle()
        assertEquals(LogController.STATE_DISCONNECTED, svc.state)
        assertFalse(screen.vpnActive)
        assertTrue(shadowOf(svc).isStoppedBySelf)
        assertEquals(-1, peer.getInputStream().read())

        // Cancelled while connecting: the late connect result is dropped and its connection closed.
        val pending = mutableListOf<Runnable>()
        // Work given to this executor is queued instead of run, so cancel happens before the
        // connect result is handled.
        LogController.executor = Executor { pending.add(it) }
        start(address)
        assertEquals(LogController.STATE_CONNECTING, svc.state)
        screen.cancelConnection()
        // single requires exactly one queued task, the connect result.
        pending.single().run()
        TestApp.idle()
        assertEquals(LogController.STATE_DISCONNECTED, svc.state)
        assertFalse(screen.vpnActive)
        assertEquals(-1, server.accept().getInputStream().read())
    }

    @Test
    fun refusedOrDroppedConnectionGivesStateDisconnectedAndGeneralError() {
        val screen = openLogs()
        // Closing the socket frees its port, so nothing listens there and the connect is refused.
        val closedPort = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        start("127.0.0.1:$closedPort")
        assertEquals(LogController.STATE_DISCONNECTED, svc.state)
        assertEquals(LogController.STATE_DISCONNECTED, screen.state)
        assertEquals(LogController.ERROR_GENERAL, errors.single().first)
        assertNotNull(errors.single().second)
        assertTrue(shadowOf(svc).isStoppedBySelf)

        start(address)
        // Accepting and closing at once drops the connection right after it is made.
        server.accept().close()
        var waits = 0
        // Polls up to 200 times at 25 ms each, about 5 seconds, for the service to notice the
        // drop.
        while (svc.state == LogController.STATE_CONNECTED && waits++ < 200) { Thread.sleep(25); TestApp.idle() }
        assertEquals(LogController.STATE_DISCONNECTED, screen.state)
        assertEquals(listOf(LogController.ERROR_GENERAL, LogController.ERROR_GENERAL), errors.map { it.first })
    }

    @Test
    fun missingCredentialsGiveAuthErrorAndUnknownProfileGeneralError() {
        // A null password must give ERROR_AUTH. The second call's uuid matches no profile and must
        // give ERROR_GENERAL.
        start(address, password = null)
        start(address, uuid = "00000000-0000-0000-0000-000000000000")
        assertEquals(listOf(LogController.ERROR_AUTH, LogController.ERROR_GENERAL), errors.map { it.first })
        assertEquals(LogController.STATE_DISCONNECTED, svc.state)
    }
}
