/*
 * Builds the server list stream by merging the cache's list with the remote list, each mapped to
 * domain Servers by ServerListMapper.
 */
package app.domain.interactor.server

import app.data.server.RemoteServerListMapper
import app.data.server.ServerListMapper
import app.data.server.ServersRepositoryImpl
import app.domain.SingleUseCase
import app.domain.executor.PostExecutionThread
import app.domain.model.Server
import app.domain.repository.ServerRepository
import io.reactivex.Observable

/**
 * Use case that gets the server list
 */
class GetServers(val repository: ServerRepository, postExecutionThread: PostExecutionThread)
  : SingleUseCase<List<Server>, Unit>(postExecutionThread) {

  override fun buildUseCaseSingle(params: Unit?): Observable<List<Server>> {
    // mergeWith keeps both sources separate, so subscribers can receive two lists in whichever
    // order they arrive, and an error from either source ends the stream.
    val serversRepository = repository as ServersRepositoryImpl
    // Cached servers combined with the remote list
    return serversRepository.factory.cacheDataStore.getServers()
      .mergeWith(serversRepository.factory.remoteDataStore.getServers()
        .flatMap(RemoteServerListMapper(serversRepository)))
      .map(ServerListMapper(serversRepository))
  }

}
