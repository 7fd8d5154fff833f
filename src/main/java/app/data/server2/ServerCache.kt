/*
 * Serves the server list from local storage by treating the held query as a ServerRepository and
 * mapping each emission of its DAO server stream through ServerListMapper into a list of entities.
 */
package app.data.server2

import app.data.entity.ServerEntity
import app.data.repository.ServerListMapper
import app.data.repository.ServerRepository
import app.data.server.ServerDataSource
import app.data.server.ServerQuery
import io.reactivex.Observable

class ServerCache(val cache: ServerQuery) : ServerDataSource {
    val serverCache: ServerQuery get() = cache

    override fun getServers(): Observable<List<ServerEntity>> =
            (cache as ServerRepository).serverDao.observeServers()
                    .map(ServerListMapper(cache))
}
