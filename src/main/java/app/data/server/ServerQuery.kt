package app.data.server

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface ServerQuery {
    fun replaceServers(servers: List<app.data.entity.ServerEntity>): io.reactivex.Completable
}
