/*
 * Converts a list of cached servers into server entities one by one through the repository's
 * mapper, after logging the list size. An empty list yields an empty list.
 */
package app.data.repository

import app.cache.model.CachedServer
import app.data.entity.ServerEntity
import io.reactivex.functions.Function
import timber.log.Timber

class ServerListMapper(val repository: ServerRepository) : Function<List<CachedServer>, List<ServerEntity>> {

    override fun apply(t: List<CachedServer>): List<ServerEntity> {
        Timber.e("List SIZE: ${t.size}")

        return t.map {
            repository.mapper.toEntity(it)
        }
    }

}
