/*
 * Chooses which cached server to emit. It emits the first element of a non-empty list, and for an
 * empty list it switches to the server DAO's observeFirst stream.
 */
package app.data.repository

import app.cache.model.CachedServer
import io.reactivex.Observable
import io.reactivex.functions.Function
import timber.log.Timber

class LastServerFunction(val repository: ServerRepository) : Function<List<CachedServer>, Observable<CachedServer>> {

    override fun apply(t: List<CachedServer>): Observable<CachedServer> {
        return if (t.isEmpty()) {

            Timber.w("Last server is empty")

            // No server was connected before, fall back to the DAO query
            repository.serverDao.observeFirst()
        } else {

            // Only index 0 is used. Any further elements in the list are ignored.
            val server = t[0]

            Timber.w("Returning last connected server : $server")

            Observable.just(server)
        }
    }

}
