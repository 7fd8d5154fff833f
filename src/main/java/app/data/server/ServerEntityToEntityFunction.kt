/*
 * Logs a server entity and converts it with the repository's ServerMapper, returning the result
 * typed as Any.
 */
package app.data.server

import app.data.entity.ServerEntity
import io.reactivex.functions.Function

class ServerEntityToEntityFunction(val repository: ServersRepositoryImpl) : Function<ServerEntity, Any> {

  override fun apply(t: ServerEntity): Any {
    println("ServerEntity: $t")
    return repository.mapper.toDomain(t)
  }

}
