package com.app.mobile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.data.service.FirebaseFactory
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** What a device gives the app and the tests share: a device id, the stand-in database's content, the main looper. */
object TestApp {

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

    private val screens = mutableListOf<ActivityController<*>>()

    /** Launches [type] as Android would (create, start, resume, visible); [closeAll] ends it. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

    /** AppCompat keeps every live activity for a later night-mode change, so a test ends the ones it opened. */
    fun closeAll() {
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
    }
}
