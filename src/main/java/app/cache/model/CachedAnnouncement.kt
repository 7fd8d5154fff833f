/*
 * Room row for the announcements table keyed by id; @JvmField exposes each value as a plain Java
 * field.
 */
package app.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "announcements")
data class CachedAnnouncement(
    @JvmField
    @PrimaryKey val id: String,
    @JvmField
    val title: String,
    @JvmField
    val message: String,
    @JvmField
    val isUpdate: Boolean,
    @JvmField
    val versionCode: String
)
