package app.core.vpn

import app.vpn.LogController
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.KoinAppDeclaration

object VpnManager {

    /** Prepares what the VPN service shows: its notification channel. Runs after VpnHelper.setup. */
    @JvmStatic
    fun start() {
        VpnHelper.context?.let { LogController.ensureNotificationChannel(it) }
    }

    /**
     * Starts Koin with [appDeclaration], after stopping any Koin an earlier Application started
     * (Robolectric creates a new Application for each test in the same process).
     */
    @JvmStatic
    fun register(appDeclaration: KoinAppDeclaration) {
        stopKoin()
        startKoin(appDeclaration)
    }
}
