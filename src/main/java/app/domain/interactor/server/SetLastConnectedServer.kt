/*
 * Records a server as the last connected one. The domain Server is mapped to an entity, then to
 * its cached form, stamped with the current time and written through the DAO's update, and the
 * returned Completable carries only success or failure.
 */
package app.domain.interactor.server

import app.data.repository.ServerRepository as ServerCacheImpl
import app.data.repository.UpdatedServerLogger
import app.cache.dao.ServerDaoImpl
import app.data.server.ServersRepositoryImpl
import app.domain.CompletableUseCase
import app.domain.executor.PostExecutionThread
import app.domain.model.Server
import app.domain.repository.ServerRepository
import io.reactivex.Completable
import timber.log.Timber
import java.util.Date

class SetLastConnectedServer(val repository: ServerRepository, postExecutionThread: PostExecutionThread)
  : CompletableUseCase<SetLastConnectedServer.Params>(postExecutionThread) {
  override fun buildUseCaseCompletable(params: Params?): Completable {
    // A null params throws while the Completable is being built, not as an error inside it.
    if (params == null) {
      throw IllegalArgumentException("Params can't be null!")
    }
    val server = params.server
    val serversRepository = repository as ServersRepositoryImpl
    val cacheDataStore = serversRepository.factory.cacheDataStore
    val serverEntity = serversRepository.mapper.mapToEntity(server)
    val serverCache = cacheDataStore.serverCache as ServerCacheImpl
    val cacheServer = serverCache.mapper.mapToCached(serverEntity)
    // The timestamp is taken when the Completable is built, not when it is subscribed.
    cacheServer.lastConnected = Date()
    Timber.e("Setting last connected server $cacheServer")
    return (serverCache.serverDao as ServerDaoImpl).update(cacheServer).map(UpdatedServerLogger).ignoreElement()
  }


  data class Params(val server: Server) {
    companion object Factory {
      fun create(server: Server): Params = Params(server)

      /**
       * Delegates to create, so both build the same Params.
       */
      fun factory(server: Server): Params = create(server)
    }
  }

}
