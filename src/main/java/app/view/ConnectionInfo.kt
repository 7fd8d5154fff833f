package app.view

/**
 * Connection details.
 *
 * @property serverName name of the server.
 * @property username vpn username.
 * @property password vpn password.
 * @property vpnProfileUUID vpn profile uuid.
 */
class ConnectionInfo(
	val serverName: String,
	val username: String,
	val password: String,
	val vpnProfileUUID: String
)
