/*
 * Serves announcements from the local store and saves them there. It casts the given
 * AnnouncementLocalSource to AnnouncementRepository on every call, so it requires that class; any
 * other implementation throws ClassCastException when a method runs.
 */
package app.data.announcement2

import app.data.announcement.AnnouncementDataSource
import app.data.announcement.AnnouncementLocalSource
import app.data.entity.AnnouncementEntity
import app.data.repository.AnnouncementListMapper
import app.data.repository.AnnouncementRepository
import io.reactivex.Completable
import io.reactivex.Observable

class CacheAnnouncementDataStore(val cache: AnnouncementLocalSource) : AnnouncementDataSource {
  override fun getAnnouncements(): Observable<AnnouncementEntity> {
    // Empty lists from the DAO are dropped, so subscribers see nothing until at least one row
    // exists; AnnouncementListMapper turns each non-empty list into one entity.
    return (cache as AnnouncementRepository).dao.observeAll().filter { it.isNotEmpty() }.map(AnnouncementListMapper(cache as AnnouncementRepository))
  }

  override fun saveAnnouncement(announcement: AnnouncementEntity): Completable {
    return (cache as AnnouncementRepository).insertAnnouncement(announcement)
  }

}
