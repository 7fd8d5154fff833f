package app.view

/**
 * Data class for vpn auth.
 *
 * @property username vpn username.
 * @property password vpn password.
 * @see [app.domain.model.VpnAuth]
 */
data class VpnAuthView(
	val username: String, val password: String
)
