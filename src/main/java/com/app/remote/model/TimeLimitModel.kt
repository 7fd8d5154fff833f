package com.app.remote.model

import com.google.firebase.database.ServerValue

data class TimeLimitModel(val username: String, val deviceId: String, val timeStart: Long, var exists: Boolean = false)
{
    constructor() : this("", "", 0.0.toLong(), false)

    /**
     * Omits exists, and the timeStart entry takes ServerValue.TIMESTAMP rather than this object's timeStart.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "username" to username,
            "deviceId" to deviceId,
            "timeStart" to ServerValue.TIMESTAMP
        )
    }
}
