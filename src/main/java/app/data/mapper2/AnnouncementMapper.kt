/*
 * Copies the five announcement fields (id, title, message, isUpdate and versionCode) from a remote
 * model into a new entity, unchanged.
 */
package app.data.mapper2

import app.data.entity.AnnouncementEntity
import com.app.remote.model.AnnouncementModel

class AnnouncementMapper : Mapper<AnnouncementModel, AnnouncementEntity> {
    fun map(model: AnnouncementModel): AnnouncementEntity {
        return AnnouncementEntity(
            id = model.id,
            title = model.title,
            message = model.message,
            isUpdate = model.isUpdate,
            versionCode = model.versionCode
        )
    }
}
