/*
 * Room access to the servers table: reactive streams of all rows, active rows or one row, a
 * blocking full read, and a transactional replace of every row.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.cache.model.CachedServer
import io.reactivex.Observable

@Dao
abstract class ServerDao : BaseDao<CachedServer> {

    /**
     * Room re-emits this list whenever the servers table changes, so toggling a row's active flag
     * moves it in or out.
     */
    @Query("SELECT * FROM servers where active = true")
    abstract fun observeServers(): Observable<List<CachedServer>>

    @Query("SELECT * FROM servers")
    abstract fun observeAll(): Observable<List<CachedServer>>

    @Query("SELECT * FROM servers")
    abstract fun getAll(): List<CachedServer>

    @Query("SELECT * FROM servers LIMIT 1")
    abstract fun observeFirst(): Observable<CachedServer>

    @Query("DELETE FROM servers")
    abstract fun deleteAll()

    @Insert
    abstract fun insert(list: List<CachedServer>)

    /**
     * Delete and insert run in one transaction, so observers see no empty table, and a failing
     * insert, such as a duplicate id aborting, rolls the delete back.
     */
    @Transaction
    open fun replaceAll(list: List<CachedServer>) {
        deleteAll()
        insert(list)
    }

}
