/*
 * Supplies LogController with an activity class, a notification icon, and a title and text that
 * are read from string resources on each access.
 */
package com.app.mobile.vpn

import app.vpn.LogController
import com.app.mobile.connection.ConnectionActivity
import com.app.mobile.R

class AppOpenVpnService : LogController()
{
    override val activityClass = ConnectionActivity::class.java
    override val iconResId = R.drawable.ic_app_notification
    override val notificationTitle get() = getString(R.string.app_name)
    override val notificationText get() = getString(R.string.notification_msg)


}
