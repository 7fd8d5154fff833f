package app.domain.model

/**
 * Represents a server
 */
data class Server(
  val id: String,
  val ipAddress: String,
  val serverName: String
)
