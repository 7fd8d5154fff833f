package com.app.mobile

import app.core.di.AppModules
import app.core.vpn.VpnHelper
import app.core.vpn.VpnManager
import androidx.multidex.MultiDexApplication
import org.koin.android.ext.koin.androidContext

class Application : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        // System.loadLibrary throws UnsatisfiedLinkError if a library is missing, which stops
        // startup before VPN setup runs.
        System.loadLibrary("openconnect")
        System.loadLibrary("stoken")
        VpnHelper.setup(applicationContext)
        VpnManager.start()
        initKoin()
    }

    fun initKoin() {
        VpnManager.register {
            // Gives Koin the Application as its context.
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
