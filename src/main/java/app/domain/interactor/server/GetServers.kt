package app.domain.interactor.server

import app.data.server.RemoteServerListMapper
import app.data.server.ServerListMapper
import app.data.server.ServersRepositoryImpl
import app.domain.SingleUseCase
import app.domain.executor.PostExecutionThread
import app.domain.model.Server
import app.domain.repository.ServerRepository
import f.b.o
import app.util.lang.g_2

/**
 * Use case that gets the server list
 */
class GetServers(val repository: ServerRepository, postExecutionThread: PostExecutionThread)
  : SingleUseCase<List<Server>, g_2>(postExecutionThread) {

  /**
   * Builds the server list from both the cache data store and the remote data store.
   */
  override fun buildUseCaseObservable(params: g_2?): o<List<Server>> {
    // This throws ClassCastException unless the repository is a ServersRepositoryImpl, because
    // only that class exposes the factory.
    val serversRepository = repository as ServersRepositoryImpl
    // Cached servers combined with the remote list
    return serversRepository.factory.cacheDataStore.getServers()
      .a(serversRepository.factory.remoteDataStore.getServers()
        .a(RemoteServerListMapper(serversRepository), false, Int.MAX_VALUE))
      .b(ServerListMapper(serversRepository))
  }

}
