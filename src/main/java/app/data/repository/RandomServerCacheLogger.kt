package app.data.repository

import app.cache.model.CachedServer
import app.data.entity.ServerEntity
import io.reactivex.functions.Function

class RandomServerCacheLogger(
        val repository: ServerRepository
) : Function<CachedServer, ServerEntity> {

    /**
     * Same mapping as ServerToCacheMapFunction, logging the input first.
     */
    override fun apply(t: CachedServer): ServerEntity {
        i.a.a_2.c.b("Random server cache: $t")

        return repository.mapper.toEntity(t)
    }

}
