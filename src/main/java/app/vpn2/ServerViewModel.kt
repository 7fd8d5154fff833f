package app.vpn2

import android.content.Context
import androidx.lifecycle.LiveData
import app.R
import app.domain.interactor.server.GetLastConnectedServer
import app.domain.interactor.server.GetServers
import app.domain.interactor.server.SetLastConnectedServer
import app.vpn2.mapper.ServerMapper
import app.vpn2.model.Server
import app.vpn2.resource.Resource
import app.vpn2.resource.ResourceStatus
import app.vpn2.util.SingleLiveEvent
import app.vpn2.validator.LoginValidator
import c.q.p
import c.q.u
import i.a.a_2
import kotlin.random.Random

/**
 * Constructing this class starts loading servers, so that request is already running before a
 * subclass's init block runs.
 */
abstract class ServerViewModel(
        internal val context: Context,
        internal val setLastConnectedServer: SetLastConnectedServer,
        internal val getLastConnectedServer: GetLastConnectedServer,
        internal val getServers: GetServers,
        internal val serverMapper: ServerMapper,
        internal val validator: LoginValidator
) : u() {
    private val selectedServer: p<Server> = p()
    private val serverListState: p<Resource<List<Server>>> = p()
    /**
     * Servers still available for random selection. They are replaced whenever a new server list
     * arrives.
     */
    private val serverList = mutableListOf<Server>()
    /**
     * Servers that failed to connect, keyed by id, so a server that fails twice is stored only
     * once.
     */
    private val serverMap = mutableMapOf<String, Server>()
    private val errorMessage = SingleLiveEvent<String>()
    private val errorResId = SingleLiveEvent<Int>()
    private val connectedEvent = SingleLiveEvent<Unit>()

    init {
        loadServers()
    }

    fun fetchLastConnectedServer() {
        getLastConnectedServer.execute(LastServerObserver())
    }

    fun loadServers() {
        serverListState.a(Resource(ResourceStatus.LOADING, null, null))
        getServers.execute(ServersObserver())
    }

    fun getErrorResId(): LiveData<Int> = errorResId

    fun getConnectedEvent(): LiveData<Unit> = connectedEvent

    fun getSelectedServerData(): LiveData<Server> = selectedServer

    fun getSelectedServerState(): p<Server> = selectedServer

    fun getErrorMessage(): LiveData<String> = errorMessage

    fun getServerStateData(): LiveData<Resource<List<Server>>> = serverListState

    fun getValidator(): LoginValidator = validator

    /**
     * After a failed connection, this removes the current server from the candidates and picks
     * another at random. Once every candidate has failed, the failed servers go back into the list
     * and the selection is reported as null.
     */
    fun resetSelectedServer() {
        val server = selectedServer.a()
        // The server name goes into the message only when it is non-empty. Otherwise the generic
        // message is used.
        val errorMessage = if (server?.serverName?.isNotEmpty() == true) {
            context.getString(R.string.failed_to_connect_to_message, server?.serverName)
        } else {
            context.getString(R.string.failed_to_connect_message)
        }

        this.errorMessage.a(errorMessage)
        server?.run {
            serverList.remove(this)
            serverMap.put(this.id, this)
        }

        // random() throws NoSuchElementException when serverList is empty.
        try {
            selectRandomServer()
        } catch (e: NoSuchElementException) {
            a_2.c.a(e, "Could not generate random server")
            // Refilling the list here lets the next reset retry the servers that failed before.
            serverList.addAll(serverMap.values)
            onServerSelected(null)
        }
    }

    open fun onServerSelected(server: app.domain.model.Server?) {
        // no-op
    }

    fun selectRandomServer() {
        val server = serverList.random(Random(System.currentTimeMillis()))
        selectedServer.a(server)
        this.onServerSelected(serverMapper.mapToDomain(server))
    }

    /**
     * The connected event fires right away when nothing is selected, and after a successful save.
     * It does not fire when the save fails.
     */
    fun saveLastConnectedServer() {
        val server = selectedServer.a()

        if (server == null) {
            a_2.c.d("Last connected server is null, skipping set")
            connectedEvent.a(Unit)
            return
        }

        a_2.c.a("Last conneted server is $server")
        setLastConnectedServer.execute(object : f.b.a0.a_2() {
            override fun c() {
                a_2.c.c("Set last connected server completed")
                connectedEvent.a(Unit)
            }

            override fun a(e: Throwable) {
                a_2.c.a(e, "Error setting last connected server")
            }
        }, SetLastConnectedServer.Params.factory(serverMapper.mapToDomain(server)))
    }

    fun showUnknownError(message: String) {
        errorResId.a(app.vpn2.R.string.unknown_error_msg)
        resetSelectedServer()
    }

    fun showInvalidCredentials(message: String) {
        validator.username.a(validator.context.getString(app.vpn2.R.string.username_invalid_msg))
        validator.password.a(validator.context.getString(app.vpn2.R.string.password_invalid_msg))
        resetSelectedServer()
    }

    override fun b() {
        getServers.dispose()
        getLastConnectedServer.dispose()
    }

    private inner class ServersObserver : f.b.a0.b<List<app.domain.model.Server>>() {
        override fun c() = Unit

        override fun a(e: Throwable) {
            a_2.c.a(e)
            serverListState.a(Resource(ResourceStatus.ERROR, null, e.localizedMessage))
        }

        /**
         * The published list and the candidate list are mapped separately, so removing a failed
         * server from the candidates leaves the published list unchanged.
         */
        override fun a(data: List<app.domain.model.Server>) {
            serverListState.a(Resource(ResourceStatus.SUCCESS, data.map { serverMapper.mapFromDomain(it) }, null))
            this@ServerViewModel.serverList.clear()
            this@ServerViewModel.serverList.addAll(data.map {
                serverMapper.mapFromDomain(it)
            })
        }
    }

    private inner class LastServerObserver : f.b.a0.b<app.domain.model.Server>() {
        override fun a(e: Throwable) {
            a_2.c.a(e, "Error occurred while getting last connected server: ")
        }

        override fun c() {
            a_2.c.a("Completed getting last connected server")
        }

        /**
         * The restored server is selected without being removed from the candidates, so a later
         * random pick can return it again.
         */
        override fun a(data: app.domain.model.Server) {
            getSelectedServerState().a(serverMapper.mapFromDomain(data))
            onServerSelected(data)
            a_2.c.a("Gotten last connected server: $data")
        }
    }
}
