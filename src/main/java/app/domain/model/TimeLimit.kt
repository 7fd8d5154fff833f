package app.domain.model

/**
 * Represents a device time limit
 */
data class TimeLimit(
  val username: String,
  val deviceId: String,
  val timeStart: Long,
  var exists: Boolean
)
