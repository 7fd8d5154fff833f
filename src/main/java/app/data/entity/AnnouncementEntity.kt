package app.data.entity

/**
 * Stored announcement.
 *
 * Converted to [app.domain.model.Announcement] by [app.data.mapper.AnnouncementMapper].
 */
data class AnnouncementEntity(
    val id: String,

    val title: String,

    val message: String,

    val isUpdate: Boolean,

    val versionCode: String,
)
