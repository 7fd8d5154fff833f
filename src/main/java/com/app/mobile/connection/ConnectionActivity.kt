/*
 * Hosts the connection fragment, which Koin injects.
 */
package com.app.mobile.connection

import app.resources.ActivityHost
import app.servers.ConnectionFragment
import org.koin.android.ext.android.inject

class ConnectionActivity : ActivityHost<ConnectionFragment>() {

    private val connectionFragment: ConnectionFragment by inject()

    override fun onBackPressed() {
        // closeDrawer returns false when there was no drawer to close; only then does back finish
        // the activity.
        if (!connectionFragment.closeDrawer()) {
            finish()
        }
    }

    override fun createFragment(): ConnectionFragment = connectionFragment

}
