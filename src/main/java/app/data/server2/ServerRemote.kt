/*
 * Serves the server list from the Firebase Realtime Database: the contract is treated as a
 * ServerRepository, whose service opens the servers node and observes its value; each snapshot
 * becomes entities through ServerSnapshotMapper, then a list through ServerListMapper.
 */
package app.data.server2

import app.data.ServerListMapper
import app.data.ServerRepository
import app.data.entity.ServerEntity
import app.data.server.ServerDataContract
import app.data.server.ServerDataSource
import app.data.service.ServerSnapshotMapper
import io.reactivex.Observable

class ServerRemote (val remote: ServerDataContract) : ServerDataSource {
    override fun getServers(): Observable<List<ServerEntity>> {
        val serverRepository = remote as ServerRepository
        val serverService = serverRepository.serverService
        val reference = serverService.firebaseDatabase.getReference("servers")
        // Keep the servers node synced locally
        reference.keepSynced(true)
        // observeValue does not return an Observable, so toObservable adapts it to the type the
        // interface requires before the final list mapping.
        return serverService.firebaseFactory.observeValue(reference)
                .map(ServerSnapshotMapper)
                .toObservable()
                .map(ServerListMapper(serverRepository))
    }
}
