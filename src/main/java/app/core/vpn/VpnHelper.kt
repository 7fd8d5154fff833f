package app.core.vpn

import android.content.Context
import android.content.SharedPreferences
import app.resources.VpnProfile
import java.util.UUID

/**
 * Keeps the VPN profile: the server address the user picked, under a fresh UUID that the
 * connection request carries to the service.
 */
object VpnHelper {

    private const val PREFS_NAME = "vpn_profile"
    const val DEFAULT_PORT = 443

    /** The application context, once [setup] has run. */
    var context: Context? = null
        private set

    @JvmStatic
    fun setup(context: Context) {
        this.context = context.applicationContext
    }

    /** Saves [address] ("host" or "host:port") as the profile; null when it is no such address. */
    @JvmStatic
    fun createProfile(address: String): VpnProfile? {
        if (parseAddress(address) == null) {
            return null
        }
        return VpnProfile(preferences(), UUID.randomUUID().toString(), address)
    }

    /** The saved profile when its UUID is [uuid], else null. */
    @JvmStatic
    fun getProfile(uuid: String): VpnProfile? {
        val profile = VpnProfile(preferences())
        return if (profile.profileUuid?.toString() == uuid) profile else null
    }

    /** Host and port of "host", "host:port" or "[v6 address]:port"; the port is 443 when none is given. */
    @JvmStatic
    fun parseAddress(address: String): Pair<String, Int>? {
        val host: String
        val port: String?
        if (address.startsWith("[")) {
            val end = address.indexOf(']')
            if (end < 0) return null
            host = address.substring(1, end)
            val rest = address.substring(end + 1)
            port = when {
                rest.isEmpty() -> null
                rest.startsWith(":") -> rest.substring(1)
                else -> return null
            }
        } else if (address.count { it == ':' } == 1) {
            host = address.substringBefore(':')
            port = address.substringAfter(':')
        } else {
            host = address
            port = null
        }
        if (host.isEmpty()) return null
        if (port == null) return Pair(host, DEFAULT_PORT)
        val number = port.toIntOrNull() ?: return null
        if (number !in 1..65535) return null
        return Pair(host, number)
    }

    private fun preferences(): SharedPreferences {
        val ctx = checkNotNull(context) { "VpnHelper.setup has not been called" }
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
