/*
 * Copies the five announcement fields one-to-one between the Room row CachedAnnouncement and the
 * data layer's AnnouncementEntity, in either direction, changing none.
 */
package app.cache.mapper

import app.cache.model.CachedAnnouncement
import app.data.entity.AnnouncementEntity

class AnnouncementMapper: Mapper<CachedAnnouncement, AnnouncementEntity> {

    fun toEntity(type: CachedAnnouncement): AnnouncementEntity {
        // Arguments are positional, so their order must match the AnnouncementEntity constructor's
        // parameter order.
        return AnnouncementEntity(
            type.id,
            type.title,
            type.message,
            type.isUpdate,
            type.versionCode
        )
    }

    fun toModel(type: AnnouncementEntity): CachedAnnouncement {
        return CachedAnnouncement(
            type.id,
            type.title,
            type.message,
            type.isUpdate,
            type.versionCode
        )
    }

}
