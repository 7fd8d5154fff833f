/*
 * Logs a cached server at error level, then converts it to a server entity with the repository's
 * mapper so it can serve as an Rx map step.
 */
package app.data.repository

import app.cache.model.CachedServer
import app.data.entity.ServerEntity
import io.reactivex.functions.Function
import timber.log.Timber

class RandomServerCacheLogger(
        val repository: ServerRepository
) : Function<CachedServer, ServerEntity> {

    override fun apply(t: CachedServer): ServerEntity {
        Timber.e("Random server cache: $t")

        return repository.mapper.toEntity(t)
    }

}
