/*
 * Copies all five entity fields one-to-one into the domain model, with no renaming, defaults or
 * validation, so both objects hold the same values.
 */
package app.data.mapper

import app.data.entity.AnnouncementEntity
import app.domain.model.Announcement
import app.util.function.Converter

/**
 * Maps an [AnnouncementEntity] to the [Announcement] domain model.
 */
class AnnouncementMapper : Converter<AnnouncementEntity, Announcement> {

    override fun toDomain(entity: AnnouncementEntity): Announcement {
        return Announcement(
            id          = entity.id,
            title       = entity.title,
            message     = entity.message,
            isUpdate    = entity.isUpdate,
            versionCode = entity.versionCode,
        )
    }
}
