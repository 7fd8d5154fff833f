/*
 * Keeps the list of servers a client can connect to, the server currently selected, and the
 * one-shot error events shown when a connection attempt fails. Construction starts loading the
 * list, and ServersObserver publishes it as a Resource and refills a private working list. When an
 * attempt fails, resetSelectedServer moves the failed server into serverMap and picks another at
 * random until none are left. Subclasses learn of each choice through onServerSelected, and
 * saveLastConnectedServer stores the choice before firing connectedEvent.
 */
package app.vpn2

import android.content.Context
import androidx.lifecycle.LiveData
import com.app.mobile.R
import app.domain.interactor.server.GetLastConnectedServer
import app.domain.interactor.server.GetServers
import app.domain.interactor.server.SetLastConnectedServer
import app.mapper2.ServerMapper
import app.view.ServerView as Server
import app.resource.Resource
import app.resource.ResourceStatus
import app.util.SingleLiveEvent
import app.viewmodel.LoginValidator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import timber.log.Timber
import kotlin.random.Random

abstract class ServerViewModel(
        internal val context: Context,
        internal val setLastConnectedServer: SetLastConnectedServer,
        internal val getLastConnectedServer: GetLastConnectedServer,
        internal val getServers: GetServers,
        internal val serverMapper: ServerMapper,
        internal val validator: LoginValidator
) : ViewModel() {
    private val selectedServer: MutableLiveData<Server> = MutableLiveData()
    private val serverListState: MutableLiveData<Resource<List<Server>>> = MutableLiveData()
    /**
     * Servers still eligible for random selection; each server that fails is moved out of this
     * list into serverMap.
     */
    private val serverList = mutableListOf<Server>()
    /**
     * Servers that failed in the current round, keyed by id so a server failing twice is stored
     * once; they are copied back into serverList once serverList runs out.
     */
    private val serverMap = mutableMapOf<String, Server>()
    /**
     * One-shot signals for the UI: an error text, an error string resource, and notice that the
     * selected server was saved or skipped.
     */
    private val errorMessage = SingleLiveEvent<String>()
    private val errorResId = SingleLiveEvent<Int>()
    private val connectedEvent = SingleLiveEvent<Unit>()

    /**
     * The list request starts at construction; until ServersObserver delivers, serverList is empty
     * and selectRandomServer throws.
     */
    init {
        loadServers()
    }

    fun fetchLastConnectedServer() {
        getLastConnectedServer.execute(LastServerObserver())
    }

    fun loadServers() {
        serverListState.postValue(Resource(ResourceStatus.LOADING, null, null))
        getServers.execute(ServersObserver())
    }

    fun getErrorResId(): LiveData<Int> = errorResId

    fun getConnectedEvent(): LiveData<Unit> = connectedEvent

    fun getSelectedServerData(): LiveData<Server> = selectedServer

    /**
     * Mutable handle on the same selectedServer, which lets subclasses set the selection directly.
     */
    fun getSelectedServerState(): MutableLiveData<Server> = selectedServer

    fun getErrorMessage(): LiveData<String> = errorMessage

    fun getServerStateData(): LiveData<Resource<List<Server>>> = serverListState

    fun getValidator(): LoginValidator = validator

    /**
     * Example: with A, B and C listed and A selected, A moves to serverMap and B or C is picked.
     * Once every server has failed, random() throws NoSuchElementException, and the catch puts
     * them all back into serverList and reports null to onServerSelected so the attempt ends.
     */
    fun resetSelectedServer() {
        val server = selectedServer.value
        // The message naming the server is used only for a non-empty name; a null server or empty
        // name gets the generic message.
        val errorMessage = if (server?.serverName?.isNotEmpty() == true) {
            context.getString(R.string.failed_to_connect_to_message, server?.serverName)
        } else {
            context.getString(R.string.failed_to_connect_message)
        }

        this.errorMessage.postValue(errorMessage)
        server?.run {
            serverList.remove(this)
            serverMap.put(this.id, this)
        }

        try {
            selectRandomServer()
        } catch (e: NoSuchElementException) {
            Timber.e(e, "Could not generate random server")
            serverList.addAll(serverMap.values)
            onServerSelected(null)
        }
    }

    /**
     * Hook that receives the domain form of each server chosen here, or null when no server could
     * be chosen.
     */
    open fun onServerSelected(server: app.domain.model.Server?) {
        // no-op
    }

    fun selectRandomServer() {
        // The generator is seeded from the clock on every call, so no Random instance is kept
        // between picks.
        val server = serverList.random(Random(System.currentTimeMillis()))
        selectedServer.postValue(server)
        this.onServerSelected(serverMapper.mapToDomain(server))
    }

    fun saveLastConnectedServer() {
        val server = selectedServer.value

        // With no selection nothing is stored, but connectedEvent still fires so the connection
        // flow goes on.
        if (server == null) {
            Timber.w("Last connected server is null, skipping set")
            connectedEvent.postValue(Unit)
            return
        }

        Timber.d("Last conneted server is $server")
        setLastConnectedServer.execute(object : DisposableCompletableObserver() {
            override fun onComplete() {
                Timber.i("Set last connected server completed")
                connectedEvent.postValue(Unit)
            }

            // On failure connectedEvent is not posted.
            override fun onError(e: Throwable) {
                Timber.e(e, "Error setting last connected server")
            }
        }, SetLastConnectedServer.Params.factory(serverMapper.mapToDomain(server)))
    }

    /**
     * Posts the generic error resource, then drops the current server and picks another through
     * resetSelectedServer.
     */
    fun showUnknownError(message: String) {
        errorResId.postValue(R.string.unknown_error_msg)
        resetSelectedServer()
    }

    /**
     * Marks both credential fields invalid in the validator before moving on to another server.
     */
    fun showInvalidCredentials(message: String) {
        validator.usernameError.postValue(context.getString(R.string.username_invalid_msg))
        validator.passwordError.postValue(context.getString(R.string.password_invalid_msg))
        resetSelectedServer()
    }

    override fun onCleared() {
        getServers.dispose()
        getLastConnectedServer.dispose()
        setLastConnectedServer.disposables.dispose()
    }

    private inner class ServersObserver : DisposableObserver<List<app.domain.model.Server>>() {
        override fun onComplete() = Unit

        override fun onError(e: Throwable) {
            Timber.e(e)
            serverListState.postValue(Resource(ResourceStatus.ERROR, null, e.localizedMessage))
        }

        /**
         * Publishes the mapped list, then clears and refills serverList, so each emission replaces
         * the working list instead of adding to it; serverMap is left untouched.
         */
        override fun onNext(data: List<app.domain.model.Server>) {
            serverListState.postValue(Resource(ResourceStatus.SUCCESS, data.map { serverMapper.mapFromDomain(it) }, null))
            this@ServerViewModel.serverList.clear()
            this@ServerViewModel.serverList.addAll(data.map {
                serverMapper.mapFromDomain(it)
            })
        }
    }

    private inner class LastServerObserver : DisposableObserver<app.domain.model.Server>() {
        override fun onError(e: Throwable) {
            Timber.e(e, "Error occurred while getting last connected server: ")
            // No server could be selected, which ends a login attempt with its error.
            onServerSelected(null)
        }

        override fun onComplete() {
            Timber.d("Completed getting last connected server")
        }

        /**
         * Publishes the stored server as the selection and passes the domain object straight to
         * onServerSelected.
         */
        override fun onNext(data: app.domain.model.Server) {
            getSelectedServerState().postValue(serverMapper.mapFromDomain(data))
            onServerSelected(data)
            Timber.d("Gotten last connected server: $data")
        }
    }
}
