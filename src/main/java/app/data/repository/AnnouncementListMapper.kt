/*
 * Turns a list of cached announcements into one announcement entity by converting each element
 * through the repository's mapper and keeping the first result.
 */
package app.data.repository

import app.cache.model.CachedAnnouncement
import app.data.entity.AnnouncementEntity
import io.reactivex.functions.Function

class AnnouncementListMapper(private val mapper: AnnouncementRepository) : Function<List<CachedAnnouncement>, AnnouncementEntity> {
  override fun apply(cachedAnnouncementsFlow: List<CachedAnnouncement>): AnnouncementEntity {
    // Every element is converted before only index 0 is kept. An empty list throws
    // IndexOutOfBoundsException at the [0] lookup.
    return cachedAnnouncementsFlow
        .map { cachedAnnouncement ->
          mapper.mapper.toEntity(cachedAnnouncement)
        }[0]
  }
}
