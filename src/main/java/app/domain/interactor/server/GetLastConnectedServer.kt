package app.domain.interactor.server

import app.data.repository.LastServerFunction
import app.core.cache.ServerCacheImpl
import app.data.repository.ServerToCacheMapFunction
import app.data.server.RandomServerFallbackMapper
import app.data.server.ServerEntityToEntityFunction
import app.data.server.ServersRepositoryImpl
import app.domain.SingleUseCase
import app.domain.executor.PostExecutionThread
import app.domain.model.Server
import app.domain.repository.ServerRepository
import f.b.o
import app.util.lang.g_2

/**
 * Use case that gets the last connected server.
 */
class GetLastConnectedServer(val repository: ServerRepository, postExecutionThread: PostExecutionThread)
  : SingleUseCase<Server, g_2>(postExecutionThread) {

  override fun buildUseCaseObservable(params: g_2?): o<Server> {
    // These casts throw ClassCastException unless the concrete repository and cache are in use,
    // because the interfaces expose nothing.
    val serversRepository = repository as ServersRepositoryImpl
    val serverCache = serversRepository.factory.cacheDataStore.serverCache as ServerCacheImpl
    // Last connected server as read from the cache
    val lastConnected = serverCache.serverDao.getLastConnectedServer()
      .a(LastServerFunction(serverCache), false, Int.MAX_VALUE)
      .b(ServerToCacheMapFunction(serverCache))
    // The cached lookup feeds these further steps, so they run after the cache read.
    return lastConnected
      .a(RandomServerFallbackMapper(serversRepository), false, Int.MAX_VALUE)
      .b(ServerEntityToEntityFunction(serversRepository))
  }

}
