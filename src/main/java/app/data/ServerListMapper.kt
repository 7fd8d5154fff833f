/*
 * Converts a list of server models into server entities through the repository's mapper, keeping
 * order and one entity per model, so an empty list stays empty.
 */
package app.data

import app.data.entity.ServerEntity
import com.app.remote.model.ServerModel
import io.reactivex.functions.Function

class ServerListMapper<T, R>(private val repository: ServerRepository) : Function<T, R> where
        T : List<ServerModel>,
        R : List<ServerEntity> {

    override fun apply(list: T): R {
        return list.map {
            repository.mapper.map(it)
        } as R
    }
}
