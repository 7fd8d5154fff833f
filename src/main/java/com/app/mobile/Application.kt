/*
 * Sets up the process at start-up. Crash reporting comes first. Then the native VPN libraries are
 * loaded and the VPN helper and manager are prepared. Last, Koin is configured with the core,
 * network and data modules, so injected screens can resolve their fragments.
 */
package com.app.mobile

import app.core.di.AppModules
import app.core.vpn.VpnHelper
import app.core.vpn.VpnManager
import androidx.multidex.MultiDexApplication
import org.acra.ACRA
import org.acra.ReportingInteractionMode
import org.acra.annotation.ReportsCrashes
import org.koin.android.ext.koin.androidContext

// Crash and problem reports are shown in ACRA's dialog (OptionsMenu's "report problem" too); no report destination is set.
@ReportsCrashes(mode = ReportingInteractionMode.DIALOG, resDialogText = R.string.problem_dialog_text,
    resDialogCommentPrompt = R.string.problem_dialog_comment_prompt)
class Application : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Starting ACRA first means that failures in the library loading and setup below are
        // caught by its report dialog.
        ACRA.init(this)

        System.loadLibrary("openconnect")
        System.loadLibrary("stoken")
        VpnHelper.setup(applicationContext)
        VpnManager.start()
        initKoin()
    }

    fun initKoin() {
        // The Koin configuration block is handed to VpnManager.register.
        VpnManager.register {
            androidContext(this@Application)
            modules(
                listOf(
                    AppModules.coreModule,
                    AppModules.networkModule,
                    AppModules.dataModule
                )
            )
        }
    }

}
