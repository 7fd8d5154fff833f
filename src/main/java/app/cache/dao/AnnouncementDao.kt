package app.cache.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.model.CachedAnnouncement
import io.reactivex.Observable

@Dao
abstract class AnnouncementDao : BaseDao<CachedAnnouncement> {

    /**
     * Room re-emits the whole list each time the announcements table changes.
     */
    @Query("SELECT * FROM announcements")
    abstract fun observeAll(): Observable<List<CachedAnnouncement>>

}
