/*
 * Passes a server entity through unchanged when it has an ipAddress; otherwise it switches to
 * servers read from the local DAO.
 */
package app.data.server

import app.data.entity.ServerEntity
import app.data.repository.RandomServerCacheLogger
import app.data.repository.ServerRepository
import io.reactivex.Observable
import io.reactivex.functions.Function

class RandomServerFallbackMapper(val repository: ServersRepositoryImpl) : Function<ServerEntity, Observable<ServerEntity>> {

  override fun apply(t: ServerEntity): Observable<ServerEntity> {
    if (t.ipAddress.isEmpty()) {
      println("Server  ipAddress is empty:")
      // Reaches the DAO through repository.factory.cache.cache, which must be an
      // app.data.repository.ServerRepository; results of observeFirst go through
      // RandomServerCacheLogger.
      return (repository.factory.cache.cache as ServerRepository).serverDao.observeFirst().map(RandomServerCacheLogger(repository.factory.cache.cache as ServerRepository))
    } else {
      println("Server  ipAddress not empty")
      return Observable.just(t)
    }
  }

}
