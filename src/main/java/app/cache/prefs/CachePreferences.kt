/*
 * Reads app settings from SharedPreferences, decoding the VPN credentials stored as JSON with
 * Gson. The extension properties below expose the three getters as properties.
 */
package app.cache.prefs

import android.content.SharedPreferences
import app.cache.model.CacheVpnAuth
import com.google.gson.Gson

class CachePreferences(
    val preferences: SharedPreferences,
    val gson: Gson
) {

    fun isFirstTime(): Boolean {
        // Returns true when the key has never been written.
        return preferences.getBoolean("first_time", true)
    }

    fun getTheme() : Int {
        // Returns -1 when no theme is stored.
        return preferences.getInt("theme", -1)
    }

    fun getVpnAuth(): CacheVpnAuth {
        // With nothing stored, the "{}" default decodes to a CacheVpnAuth whose username and
        // password are both null.
        val vpnAuth = preferences.getString("VPN_AUTH", "{}")
        return gson.fromJson(vpnAuth, CacheVpnAuth::class.java)
    }

}

/** Property forms of the getters above, as the settings repository reads them. */
val CachePreferences.firstTime: Boolean get() = isFirstTime()

val CachePreferences.theme: Int get() = getTheme()

val CachePreferences.vpnAuth: CacheVpnAuth get() = getVpnAuth()
