package com.app.mobile

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.data.service.FirebaseFactory
import app.vpn.LogController
import com.app.mobile.vpn.AppOpenVpnService
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.util.concurrent.Executor

/** What a device gives the app and the tests share: a device id, the stand-in database's content, the main looper. */
object TestApp {
    private val asyncConnect = LogController.executor

    fun prepare(): Application {
        val app = RuntimeEnvironment.getApplication() as Application
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        return app
    }

    /** Replaces the value at [path] in the Firebase stand-in (the database the app reads through Koin). */
    fun seed(path: String, value: Any?) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        FirebaseFactory.getDatabase().getReference(path).setValue(value)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Creates the app's VPN service; bindService then hands the screens its binder, as Android would. */
    fun vpnService(): AppOpenVpnService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AppOpenVpnService::class.java).create().get()
        val intent = Intent(app, AppOpenVpnService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, AppOpenVpnService::class.java), service.onBind(intent))
        return service
    }

    /** The VPN service with permission held and connects run on the caller's thread; [closeAll] puts the executor back. */
    fun directVpnService(): AppOpenVpnService {
        ShadowVpnService.setPrepareResult(null)
        LogController.executor = Executor { it.run() }
        return vpnService()
    }

    /** Idles the main looper until [read] gives a value (the app answers there from its worker threads); bounded. */
    fun <T> await(what: String = "a result", read: () -> T?): T {
        repeat(250) { idle(); read()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("timed out waiting for $what")
    }

    fun waitFor(what: String = "a condition", check: () -> Boolean) {
        await(what) { if (check()) true else null }
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /** Launches [type] as Android would (create, start, resume, visible); [closeAll] ends it. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

    /** AppCompat keeps every live activity for a later night-mode change, so a test ends the ones it opened. */
    fun closeAll() {
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
        LogController.executor = asyncConnect
    }
}
