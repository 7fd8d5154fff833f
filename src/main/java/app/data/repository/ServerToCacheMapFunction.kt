/*
 * Rx map step that converts a single cached server into a server entity using the repository's
 * mapper, with no logging.
 */
package app.data.repository

import app.cache.model.CachedServer
import app.data.entity.ServerEntity
import io.reactivex.functions.Function

class ServerToCacheMapFunction(
        val repository: ServerRepository
) : Function<CachedServer, ServerEntity> {


    override fun apply(t: CachedServer): ServerEntity {
        return repository.mapper.toEntity(t)
    }

}
