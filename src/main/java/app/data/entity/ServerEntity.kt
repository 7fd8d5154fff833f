package app.data.entity

/**
 * Stored server record.
 */
data class ServerEntity(
    val id: String,

    val ipAddress: String,

    val serverName: String,
)
