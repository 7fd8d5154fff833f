/*
 * Writes the server list to the database through the server DAO. It replaces the stored rows while
 * carrying over each server's last-connected value from the row that has the same id.
 */
package app.data.repository

import app.cache.dao.ServerDao
import app.cache.mapper.ServerMapper
import app.cache.prefs.CachePreferences
import app.data.entity.ServerEntity
import app.data.server.ServerQuery
import com.app.cache.db.AppDatabase
import io.reactivex.Completable

class ServerRepository(
    database: AppDatabase,
    appPrefs: CachePreferences,
    val mapper: ServerMapper) : ServerQuery {

    val serverDao: ServerDao = database.serverDao()

    fun insertServers(servers: List<ServerEntity>): Completable = replaceServers(servers)

    /**
     * Runs only on subscription. It reads every stored row, indexes the rows by id, converts the
     * incoming entities to models and then hands the whole list to replaceAll in one call. If
     * stored rows share an id, toMap keeps the last one.
     */
    override fun replaceServers(servers: List<ServerEntity>): Completable {
        return Completable.fromAction {
            val oldServers = serverDao
                    .getAll()
                    .map { it.id to it }
                    .toMap()

            val newServers = servers
                    .map { mapper.toModel(it) }
                    .map {
                        val oldServer = oldServers[it.id]
                        // Example: a stored server with id 5 and an incoming one with id 5 keep
                        // the stored lastConnected. An incoming id 9 with no stored match keeps
                        // whatever the mapper set. Both branches mark the server unlocked.
                        return@map if (oldServer != null) {
                            it.lastConnected = oldServer.lastConnected
                            it.unlocked = true

                            it
                        } else {
                            it.unlocked = true

                            it
                        }
                    }

            serverDao.replaceAll(newServers)
        }
    }

}
