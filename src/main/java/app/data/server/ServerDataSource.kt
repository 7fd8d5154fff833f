package app.data.server

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface ServerDataSource {
    fun getServers(): io.reactivex.Observable<List<app.data.entity.ServerEntity>>
}
