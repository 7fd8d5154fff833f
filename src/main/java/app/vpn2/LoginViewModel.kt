/*
 * Handles the login screen: it validates the typed credentials, saves them, and then combines the
 * last connected server with those credentials into a ConnectionInfo. The saved credentials load
 * into authState at construction. A login click validates the input, publishes the new credentials
 * into authState at once and saves them through setVpnAuth. When saving completes, the inherited
 * fetchLastConnectedServer runs. The overridden onServerSelected then reports an error for a null
 * server or builds the connection details. connectionState moves from LOADING to SUCCESS or ERROR
 * along that path, so authState must already hold credentials by the time a server arrives.
 */
package app.vpn2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.interactor.server.GetLastConnectedServer
import app.domain.interactor.server.GetServers
import app.domain.interactor.server.SetLastConnectedServer
import app.domain.model.Server
import app.domain.model.VpnAuth
import app.domain.settings.GetConfigMapUseCase
import app.domain.settings.SetVpnUseCase
import app.server.ServerAddressParser
import app.mapper2.ServerMapper
import app.mapper2.VpnAuthMapper
import app.view.ConnectionInfo
import app.view.VpnAuthView as VpnAuthModel
import app.resource.Resource
import app.resource.ResourceStatus.ERROR
import app.resource.ResourceStatus.LOADING
import app.resource.ResourceStatus.SUCCESS
import app.viewmodel.LoginValidator
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import timber.log.Timber

class LoginViewModel(context: Context, val getVpnAuth: GetConfigMapUseCase,
                     val setVpnAuth: SetVpnUseCase, validator: LoginValidator,
                     val mapper: VpnAuthMapper, setLastConnectedServer: SetLastConnectedServer,
                     getLastConnectedServer: GetLastConnectedServer, getServers: GetServers, serverMapper: ServerMapper) :
    ServerViewModel(context, setLastConnectedServer, getLastConnectedServer, getServers, serverMapper, validator) {

    private val authState = MutableLiveData<Resource<VpnAuthModel>>()
    private val connectionState = MutableLiveData<Resource<ConnectionInfo>>()

    val usernameError: LiveData<String>
        get() = validator.usernameError

    val passwordError: LiveData<String>
        get() = validator.passwordError

    val vpnAuthState: LiveData<Resource<VpnAuthModel>>
        get() = authState

    init {
        fetchVpnAuth()
    }

    fun getConnectionState(): LiveData<Resource<ConnectionInfo>> = connectionState

    inner class LoginAuthObserver(): DisposableObserver<Any>() {
        override fun onNext(data: Any) {
            data as VpnAuth
            // Stored credentials are mapped to the view form so that buildConnectionCredentials
            // can later read the username and password from authState.
            authState.value = Resource(SUCCESS, mapper.map(data))
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Error getting vpn auth")
            authState.value = Resource(ERROR, error = e.localizedMessage)
        }
    }

    /**
     * Saves the vpn auth and get the vpn credentials required to make a connection
     */
    fun saveVpnAuth(vpnAuth: VpnAuth) {
        connectionState.value = Resource(LOADING)
        // Published before the save finishes, because buildConnectionCredentials reads the
        // credentials from authState rather than from storage.
        authState.value = Resource(SUCCESS, mapper.map(vpnAuth))
        setVpnAuth.execute(SetVpnAuthCallback(), SetVpnUseCase.Params.create(vpnAuth))
    }

    inner class SetVpnAuthCallback : DisposableCompletableObserver() {
        override fun onComplete() {
            // Only a successful save moves on to looking up the last connected server.
            fetchLastConnectedServer()
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Error setting vpn auth")
            val listData = authState.value?.data
            authState.value = Resource(ERROR, listData, e.localizedMessage)
            // Both states turn to ERROR, and authState keeps the credentials that were just
            // entered as its data.
            connectionState.value = Resource(ERROR, error = e.localizedMessage)
        }
    }

    fun buildConnectionCredentials(data: Server) {
        //Create the vpn profile with the address from the sever
        val vpnProfile = ServerAddressParser().parseAddress(data.ipAddress)
        // Each of two failures gives an ERROR with its own message: a null profile from the
        // parser, or no credentials in authState. With a parsed profile and stored credentials,
        // ConnectionInfo combines the server name, the username, the password and the profile's
        // uuidString.
        if (vpnProfile != null) {
            authState.value?.data?.let { auth ->
                Timber.i("VPN AUTH: %s", auth.username)
                val connectionInfo = ConnectionInfo(data.serverName, auth.username, auth.password, vpnProfile.uuidString)
                connectionState.value = Resource(SUCCESS, connectionInfo)
            } ?: run {
                connectionState.value = Resource(ERROR, error = "Error getting auth credentials, please try again")
            }
        } else {
            connectionState.value = Resource(ERROR, error = "Error creating VPN profile, please try again")
        }
    }

    /**
     * Gets the saved vpn auth
     */
    fun fetchVpnAuth() {
        //Get the vpn data and set the state
        authState.value = Resource(LOADING)
        getVpnAuth.execute(LoginAuthObserver())
    }

    /**
     * Validates the inputs and save the auth
     */
    fun onLoginClick(username: String?, password: String?) {
        //Clear errors
        Timber.i("HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHandle Login Click")
        // Earlier messages are cleared first so that only the errors from this attempt remain
        // shown.
        validator.passwordError.value = ""
        validator.usernameError.value = ""

        //Do validation
        val isUsernameValid = validator.validateUsername(username)
        val isPasswordValid = validator.validatePassword(password)

        //Continue if valid
        if (isUsernameValid and isPasswordValid) {
            // The !! assertions rely on the validators returning true only for non-null input.
            saveVpnAuth(VpnAuth(username!!, password!!))
        }
    }

    override fun onCleared() {
        // The use cases are disposed before the base class clears its own resources.
        getVpnAuth.dispose()
        setVpnAuth.disposables.dispose()
        super.onCleared()
    }

    override fun onServerSelected(server: Server?) {
        if(server== null){
            connectionState.value = Resource(ERROR, null,"Could not connect to server")
        }else{
            buildConnectionCredentials(server)
        }
    }
}
