/*
 * Builds a VPN profile from a typed server address after trimming spaces and control characters; a
 * blank address yields null.
 */
package app.server

import app.resources.VpnProfile
import app.core.vpn.VpnHelper

class ServerAddressParser {
    fun parseAddress(serverIpAddress: String): VpnProfile? {
        val address = serverIpAddress.trim { it <= ' ' }
        return if (address.isNotEmpty()) {
            VpnHelper.createProfile(address)
        } else {
            null
        }
    }
}
