package app.data.entity

/**
 * Credenciales de autenticación VPN.
 */
data class VpnAuthEntity(
    val username: String?,

    val password: String?,
)
