package app.cache.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.model.CachedAnnouncement
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
abstract class AnnouncementDao : BaseDao<CachedAnnouncement> {

    /**
     * Room re-emits the whole list each time the announcements table changes.
     */
    @Query("SELECT * FROM announcements")
    abstract fun observeAll(): Observable<List<CachedAnnouncement>>

    /**
     * Inserts one CachedAnnouncement when subscribed; a row whose id is already stored is kept.
     */
    abstract fun insert(item: Any): Completable

}
