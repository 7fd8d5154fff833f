package app.view

/**
 * Data class for server.
 *
 * @property id server id.
 * @property ipAddress ip address of server.
 * @property serverName name of server.
 * @see [app.domain.model.Server]
 */
data class ServerView(
	val id: String,
	val ipAddress: String,
	val serverName: String
)
