/*
 * Produces one domain Server for the last connected server. It reaches through the repository to
 * the cache's DAO, observes all cached rows, narrows them with LastServerFunction and maps them to
 * cache form, then passes the result through RandomServerFallbackMapper and
 * ServerEntityToEntityFunction, emitting only the first Server.
 */
package app.domain.interactor.server

import app.data.repository.LastServerFunction
import app.data.repository.ServerRepository as ServerCacheImpl
import app.data.repository.ServerToCacheMapFunction
import app.data.server.RandomServerFallbackMapper
import app.data.server.ServerEntityToEntityFunction
import app.data.server.ServersRepositoryImpl
import app.domain.SingleUseCase
import app.domain.executor.PostExecutionThread
import app.domain.model.Server
import app.domain.repository.ServerRepository
import io.reactivex.Observable

class GetLastConnectedServer(val repository: ServerRepository, postExecutionThread: PostExecutionThread)
  : SingleUseCase<Server, Unit>(postExecutionThread) {

  override fun buildUseCaseSingle(params: Unit?): Observable<Server> {
    // Throws ClassCastException unless the repository is a ServersRepositoryImpl.
    val serversRepository = repository as ServersRepositoryImpl
    val serverCache = serversRepository.factory.cacheDataStore.serverCache as ServerCacheImpl
    // Last connected server as read from the cache
    val lastConnected = serverCache.serverDao.observeAll()
      .flatMap(LastServerFunction(serverCache))
      .map(ServerToCacheMapFunction(serverCache))
    // take(1) ends the stream after the first Server arrives.
    return lastConnected
      .flatMap(RandomServerFallbackMapper(serversRepository))
      .map(ServerEntityToEntityFunction(serversRepository)).cast(Server::class.java).take(1)
  }

}
