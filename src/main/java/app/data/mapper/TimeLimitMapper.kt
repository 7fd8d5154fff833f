/*
 * Copies username, device id, start timestamp and exists into the domain model unchanged; exists
 * is mutable on the entity, so the value it holds at call time is used.
 */
package app.data.mapper

import app.data.entity.TimeLimitEntity
import app.domain.model.TimeLimit
import app.util.function.Converter

/**
 * Maps a [TimeLimitEntity] to the [TimeLimit] domain model.
 */
class TimeLimitMapper : Converter<TimeLimitEntity, TimeLimit> {

    override fun toDomain(entity: TimeLimitEntity): TimeLimit {
        return TimeLimit(
            username  = entity.username,
            deviceId  = entity.deviceId,
            timeStart = entity.timeStart,
            exists    = entity.exists,
        )
    }
}
