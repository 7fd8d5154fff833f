/*
 * Logs the list size, then converts each server entity to a domain Server with the repository's
 * mapper, keeping the order; an empty list yields an empty list.
 */
package app.data.server

import app.data.entity.ServerEntity
import app.domain.model.Server
import io.reactivex.functions.Function

class ServerListMapper(private val repository: ServersRepositoryImpl) : Function<List<ServerEntity>, List<Server>> {

  override fun apply(t: List<ServerEntity>): List<Server> {
    println("ServersRepositoryImpl: List SIZE: ${t.size}")
    return t.map { repository.mapper.toDomain(it) }
  }

}
