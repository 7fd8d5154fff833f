/*
 * Declares one Completable operation, replaceServers, which takes a list of server entities.
 */
package app.data.server

interface ServerQuery {
    fun replaceServers(servers: List<app.data.entity.ServerEntity>): io.reactivex.Completable
}
