/*
 * Converts time limit data both ways between the remote model and the entity, copying username,
 * deviceId, timeStart and exists field by field, so a round trip keeps all four values.
 */
package app.data.mapper2

import app.data.entity.TimeLimitEntity
import com.app.remote.model.TimeLimitModel

class TimeLimitMapper : Mapper<TimeLimitModel, TimeLimitEntity> {
    fun map(model: TimeLimitModel): TimeLimitEntity {
        return TimeLimitEntity(
            username = model.username,
            deviceId = model.deviceId,
            timeStart = model.timeStart,
            exists = model.exists
        )
    }

    /**
     * toModel only delegates to mapBack, so both give the same result.
     */
    fun toModel(model: TimeLimitEntity): TimeLimitModel = mapBack(model)

    fun mapBack(model: TimeLimitEntity): TimeLimitModel {
        return TimeLimitModel(
            username = model.username,
            deviceId = model.deviceId,
            timeStart = model.timeStart,
            exists = model.exists
        )
    }
}
