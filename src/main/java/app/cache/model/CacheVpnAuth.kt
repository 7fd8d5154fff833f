/*
 * VPN credentials decoded by Gson; a field missing from the JSON stays null.
 */
package app.cache.model

import com.google.gson.annotations.SerializedName

data class CacheVpnAuth(
    @SerializedName("username") val username: String?,
    @SerializedName("password") val password: String?
)
