/*
 * Drives LoginActivity with Robolectric against servers written into the Firebase database, each
 * pointing at a loopback port, and a VPN service whose connects run on the calling thread. A test
 * opens the screen, fills the form through next, waits in login for the intent that opens the
 * permission activity, then replays that intent through grant so the bound service's
 * onStartCommand gets what the permission activity started. Results are read from views, shared
 * preferences, the AppDatabase got from Koin and the service's state. setUp must run before any
 * open, since it installs the inline executor and the bound service.
 */
package com.app.mobile.login

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.core.vpn.VpnHelper
import app.vpn.LogController
import com.app.cache.db.AppDatabase
import com.app.mobile.Application
import com.app.mobile.R
import com.app.mobile.TestApp
import com.app.mobile.connection.ConnectionActivity
import com.app.mobile.vpn.AppGrantPermissionsActivity
import com.app.mobile.vpn.AppOpenVpnService
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Executor
import com.app.mobile.TestApp.await
import com.app.mobile.TestApp.waitFor

/** Login from LoginActivity through the VPN service to the connection screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val local = InetAddress.getByName("127.0.0.1")
    /**
     * Listens on an OS-chosen port of the loopback address with a backlog of 50, so servers seeded
     * with its port find a listener; the tests expect a connect to it to reach STATE_CONNECTED.
     */
    private val live = ServerSocket(0, 50, local).apply { soTimeout = 5000 }
    private lateinit var app: Application
    private lateinit var svc: AppOpenVpnService

    @Before
    fun setUp() {
        app = TestApp.prepare()
        // With permission held and connects inline, one onStartCommand followed by an idle settles
        // the service state, so a test can assert it at once.
        svc = TestApp.directVpnService()
    }

    @After
    fun tearDown() {
        TestApp.closeAll()
        svc.stopVpn() // no session thread outlives the test
        live.close()
    }

    private fun seedServers(vararg ports: Int) = TestApp.seed("servers", ports.withIndex().associate { (i, port) ->
        "s$i" to mapOf("id" to "s$i", "serverIpAddress" to "127.0.0.1:$port", "serverName" to "Server $i")
    })

    /**
     * Takes a free port and closes its socket when use returns, so nothing listens there
     * afterwards and the app's connect to it is expected to fail.
     */
    private fun refusedPort() = ServerSocket(0, 1, local).use { it.localPort }

    private fun open() = TestApp.open(LoginActivity::class.java)

    private fun LoginActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun LoginActivity.progressShown() = findViewById<View>(R.id.progress_view).visibility == View.VISIBLE

    /**
     * Fills both fields and clicks next, then idles the main looper so the click's posted work has
     * run before the caller checks the screen.
     */
    private fun LoginActivity.next(user: String, password: String) {
        findViewById<EditText>(R.id.username_edit_text).setText(user)
        findViewById<EditText>(R.id.password_edit_text).setText(password)
        findViewById<View>(R.id.next_button).performClick()
        TestApp.idle()
    }

    /** Waits for the servers to load, then logs in; returns the intent that opens the permission activity. */
    private fun LoginActivity.login(): Intent {
        // await polls at most 250 times, so a list that never loads fails with a timeout instead
        // of hanging.
        waitFor("server list") { !progressShown() }
        next("user1", "secret1")
        // nextStartedActivity is null until something is started, which await treats as not yet;
        // reading it consumes that start, so the next read gives the one after it.
        return await("permission request") { shadowOf(this).nextStartedActivity }
            .also { assertEquals(AppGrantPermissionsActivity::class.java.name, it.component!!.className) }
    }

    /** The permission activity starts the service with what it was given; returns the service's intent. */
    private fun grant(request: Intent): Intent {
        // Only create is run; the service start it records is all grant needs.
        val perm = Robolectric.buildActivity(AppGrantPermissionsActivity::class.java, request).create().get()
        // Drains every recorded service start and keeps the last, so an earlier start from the
        // same activity is skipped; last throws if none was started.
        val started = generateSequence { shadowOf(perm).nextStartedService }.last()
        // Robolectric does not start the service, so the intent goes straight to the bound
        // instance, with startId 1.
        svc.onStartCommand(started, 0, 1)
        TestApp.idle()
        return started
    }

    @Test
    fun invalidInputShowsFieldErrorsAndSavesNothing() {
        seedServers(live.localPort)
        val login = open()
        login.next("", "abc")
        fun error(id: Int) = login.findViewById<TextInputLayout>(id).error?.toString()
        assertEquals(app.getString(R.string.username_empty_msg), error(R.id.username_text_input))
        assertEquals(app.getString(R.string.password_short_msg), error(R.id.password_text_input))
        // VPN_AUTH is where a login keeps the credentials; its absence shows the invalid form
        // saved nothing.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("VPN_AUTH"))
        assertTrue(login.findViewById<View>(R.id.next_button).isEnabled)
    }

    @Test
    fun loginSavesCredentialsAndStartsTheServiceWithTheChosenServer() {
        seedServers(live.localPort)
        val login = open()
        // The progress view got the loading message while the list loaded (setup() ran it to the end).
        assertEquals(app.getString(R.string.loading), login.text(R.id.message_text_view))
        val request = login.login()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("VPN_AUTH", "")!!.contains("user1"))
        assertEquals(app.getString(R.string.connecting_to_server, "Server 0"), login.text(R.id.message_text_view))

        val service = grant(request)
        assertEquals("user1", service.getStringExtra(LogController.EXTRA_USER_NAME))
        assertEquals("secret1", service.getStringExtra(LogController.EXTRA_PASSWORD))
        assertEquals("Server 0", service.getStringExtra(LogController.EXTRA_SERVER_NAME))
        // The UUID extra names the VPN profile built for the chosen server, whose profile name is
        // that server's host:port address.
        assertEquals("127.0.0.1:${live.localPort}", VpnHelper.getProfile(service.getStringExtra(LogController.EXTRA_UUID)!!)!!.profileName)
        // Already reached when grant returns, because the inline executor ran the connect inside
        // onStartCommand.
        assertEquals(LogController.STATE_CONNECTED, svc.state)
    }

    @Test
    fun connectedSavesTheLastServerOpensConnectionAndFinishesLogin() {
        // A second listening server, so the saved row is checked against a choice of two rather
        // than the only one.
        val other = ServerSocket(0, 50, local)
        seedServers(live.localPort, other.localPort)
        val login = open()
        val name = grant(login.login()).getStringExtra(LogController.EXTRA_SERVER_NAME)
        val next = await("connection screen") { shadowOf(login).nextStartedActivity }
        assertEquals(ConnectionActivity::class.java.name, next.component!!.className)
        assertTrue(login.isFinishing)
        // single fails unless exactly one server row was stored, the one that connected.
        val last = GlobalContext.get().get<AppDatabase>().serverDao().observeAll().blockingFirst().single()
        assertEquals(name, last.serverName)
        assertNotNull(last.dateLastConnected)
        // The next login (the VPN off, else Login goes straight on) picks that server again.
        svc.stopVpn()
        assertEquals(name, open().login().getStringExtra("EXTRA_SERVER_NAME"))
        other.close()
    }

    @Test
    fun savedCredentialsFillTheFormNextTime() {
        // A refused port makes the connect fail, so the credentials are shown to be kept even when
        // the login does not get through.
        seedServers(refusedPort())
        open().login()
        val again = open()
        // The form is filled asynchronously; ifEmpty turns an empty field into null so await keeps
        // polling.
        await("saved user") { again.text(R.id.username_edit_text).ifEmpty { null } }
        assertEquals("user1", again.text(R.id.username_edit_text))
        assertEquals("secret1", again.text(R.id.password_edit_text))
    }

    @Test
    fun failureShowsItsMessageTriesTheNextServerAndCancelGivesTheFormBack() {
        seedServers(refusedPort(), refusedPort())
        val login = open()
        val first = grant(login.login()).getStringExtra(LogController.EXTRA_SERVER_NAME)
        assertEquals(app.getString(R.string.unknown_error_msg), ShadowToast.getTextOfLatestToast())
        // After the failure the screen starts the permission activity again, this time for another
        // server.
        val retry = await("next server") { shadowOf(login).nextStartedActivity }
        assertEquals(app.getString(R.string.failed_to_connect_to_message, first), login.text(R.id.message_text_view))
        assertNotEquals(first, retry.getStringExtra("EXTRA_SERVER_NAME"))

        val pending = mutableListOf<Runnable>()
        // Queues connects instead of running them, holding the service at STATE_CONNECTING while
        // cancel is clicked; closeAll later puts the executor back.
        LogController.executor = Executor { pending.add(it) }
        grant(retry)
        assertEquals(LogController.STATE_CONNECTING, svc.state)
        login.findViewById<View>(R.id.btn_cancel).performClick()
        // single also checks that exactly one connect was queued; running it after cancel must
        // still leave the service disconnected.
        pending.single().run()
        TestApp.idle()
        assertEquals(LogController.STATE_DISCONNECTED, svc.state)
        assertFalse(login.progressShown())
        assertTrue(login.findViewById<View>(R.id.next_button).isEnabled)
    }
}
