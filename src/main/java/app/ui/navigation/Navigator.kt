/*
 * Starts the app's screens from a host activity. The logs and subscription screens open on top of
 * the current screen, which stays on the back stack. The connection screen always finishes the
 * current activity, and the login screen finishes it unless finishCurrent is false.
 */
package app.ui.navigation

import android.content.Intent
import app.resources.ActivityHost
import com.app.mobile.connection.ConnectionActivity
import com.app.mobile.login.LoginActivity
import com.app.mobile.logs.LogsActivity
import com.app.mobile.subscription.SubscriptionActivity

class Navigator {

    fun openLogs(activity: ActivityHost<*>) {
        val intent = Intent(activity, LogsActivity::class.java)
        activity.startActivity(intent)
    }

    fun openSubscription(activity: ActivityHost<*>) {
        val intent = Intent(activity, SubscriptionActivity::class.java)
        activity.startActivity(intent)
    }

    fun openLogin(activity: ActivityHost<*>, finishCurrent: Boolean = true) {
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent)
        // Finishing after startActivity removes the current screen from the back stack, so
        // pressing back from login does not return to it.
        if (finishCurrent) {
            activity.finish()
        }
    }

    fun openConnection(activity: ActivityHost<*>) {
        val intent = Intent(activity, ConnectionActivity::class.java)
        activity.startActivity(intent)
        // Unlike openLogin, there is no flag here, so the current activity is finished on every
        // call.
        activity.finish()
    }
}
