package com.app.mobile.logs

import app.resources.ActivityHost
import app.logs.LogsFragment
import org.koin.android.ext.android.inject

/**
 * Hosts the logs screen with a LogsFragment injected by Koin.
 */
class LogsActivity : ActivityHost<LogsFragment>() {

    /**
     * Resolved lazily on first access, inside createFragment.
     */
    private val logsFragment: LogsFragment by inject()

    override fun createFragment(): LogsFragment {
        return logsFragment
    }

}
