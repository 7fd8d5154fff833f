/*
 * Reads announcements from the Firebase Realtime Database through the service held by the remote
 * source, which must be an app.data.AnnouncementRepository. getAnnouncements queries the first
 * child of "announcements" by key and turns each snapshot into a list with
 * AnnouncementSnapshotMapper. It then emits one entity per non-empty list through
 * AnnouncementFirstMapper, and saving is refused.
 */
package app.data.announcement2

import app.data.announcement.AnnouncementDataSource
import app.data.announcement.ServerDataSource as AnnouncementRemoteSource
import app.data.entity.AnnouncementEntity
import app.data.AnnouncementFirstMapper
import app.data.AnnouncementRepository as AnnouncementRemoteImpl
import app.data.service.AnnouncementSnapshotMapper
import io.reactivex.Completable
import io.reactivex.Observable

class RemoteAnnouncementDataStore(val remote: AnnouncementRemoteSource) : AnnouncementDataSource {
  override fun getAnnouncements(): Observable<AnnouncementEntity> {
    val announcementRemote = remote as AnnouncementRemoteImpl
    val service = announcementRemote.service
    // only the first announcement by key; the query is kept synced
    val query = service.firebaseDatabase.getReference("announcements").orderByKey().limitToFirst(1)
    query.keepSynced(true)
    // Empty lists from the snapshot mapper are filtered out, so no entity is emitted for them.
    return service.firebaseFactory.observeValue(query).map(AnnouncementSnapshotMapper).toObservable().filter { it.isNotEmpty() }.map(AnnouncementFirstMapper(announcementRemote))
  }

  override fun saveAnnouncement(announcement: AnnouncementEntity): Completable {
    // The exception is thrown at call time, before any Completable exists, so callers get it
    // directly rather than through onError.
    throw UnsupportedOperationException("Saving announcements is not supported here")
  }
}
