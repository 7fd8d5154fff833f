package app.data.entity

/**
 * Stores the start timestamp of a time limit together with the
 * user identity.
 */
data class TimeLimitEntity(
    val username: String,

    val deviceId: String,

    val timeStart: Long,

    var exists: Boolean,
)
