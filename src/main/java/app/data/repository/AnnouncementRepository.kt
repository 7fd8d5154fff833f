/*
 * Stores announcements in the app database. Each entity is converted to its cached model by the
 * mapper and then handed to the announcement DAO, whose insert result becomes the returned
 * Completable.
 */
package app.data.repository

import app.cache.dao.AnnouncementDao
import app.cache.mapper.AnnouncementMapper
import app.data.entity.AnnouncementEntity
import app.data.announcement.AnnouncementLocalSource
import com.app.cache.db.AppDatabase
import io.reactivex.Completable

class AnnouncementRepository(database: AppDatabase, val mapper: AnnouncementMapper) :
  AnnouncementLocalSource {

  private val announcementDao: AnnouncementDao = database.announcementDao()

  val dao: AnnouncementDao get() = announcementDao

  override fun insertAnnouncement(announcement: AnnouncementEntity): Completable {
    // defer postpones both the mapping and the DAO call until something subscribes. An exception
    // thrown while mapping then arrives as an error of the returned Completable.
    return Completable.defer {
      val cachedAnnouncement = mapper.toModel(announcement)
      announcementDao.insert(cachedAnnouncement)
    }
  }

}
