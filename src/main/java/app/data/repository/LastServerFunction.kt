package app.data.repository

import app.cache.model.CachedServer
import io.reactivex.Observable
import io.reactivex.functions.Function

class LastServerFunction(val repository: ServerRepository) : Function<List<CachedServer>, Observable<CachedServer>> {

    /**
     * Only t[0] is emitted; further entries are ignored.
     */
    override fun apply(t: List<CachedServer>): Observable<CachedServer> {
        return if (t.isEmpty()) {

            i.a.a_2.c.d("Last server is empty")

            // No server was connected before, fall back to the DAO query
            repository.serverDao.getAnyServer()
        } else {

            val server = t[0]

            i.a.a_2.c.d("Returning last connected server : $server")

            Observable.just(server)
        }
    }

}
