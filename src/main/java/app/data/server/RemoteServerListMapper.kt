/*
 * Writes a fetched server list into the local cache, then re-emits that same list.
 */
package app.data.server

import app.data.entity.ServerEntity
import app.data.repository.ServerRepository
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class RemoteServerListMapper(val repository: ServersRepositoryImpl) : Function<List<ServerEntity>, Observable<List<ServerEntity>>> {

  override fun apply(t: List<ServerEntity>): Observable<List<ServerEntity>> {
    println("ServersRepositoryImpl: getRemoteDataStore List SIZE: ${t.size}")

    // The insert runs on the io scheduler, and the list is emitted only after the insert
    // completes; an insert error reaches subscribers in place of the list.
    return (repository.factory.cache.cache as ServerRepository).insertServers(t)
        .subscribeOn(Schedulers.io())
        .andThen(Observable.just(t))
  }
}
