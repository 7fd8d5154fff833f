/*
 * Declares a source that streams lists of server entities as an RxJava Observable.
 */
package app.data.server

interface ServerDataSource {
    fun getServers(): io.reactivex.Observable<List<app.data.entity.ServerEntity>>
}
