package app.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored in announcements, keyed by id, so each id can appear only once.
 */
@Entity(tableName = "announcements")
data class CachedAnnouncement(
    @PrimaryKey val id: String,
    val title: String,
    val message: String,
    val isUpdate: Boolean,
    val versionCode: String
)
