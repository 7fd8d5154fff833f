/*
 * Adds to the server selection the data a VPN connection needs: credentials from a config use
 * case, a per-user time limit, and announcements. Construction loads the announcements, the last
 * connected server and the credentials, and authObserver then starts a time-limit request after
 * every credential load finishes. onServerChanged and connectVpn combine the selected server with
 * the credentials into a ConnectionInfo posted to vpnProfileState, or post an error message when
 * either part is missing. Results arrive as Resource values with LOADING, SUCCESS or ERROR status,
 * and onCleared detaches the forever observer before the use cases are disposed.
 */
package app.vpn2

import android.content.Context
import androidx.lifecycle.LiveData
import app.domain.cache.GetCacheUseCase
import app.domain.interactor.server.GetLastConnectedServer
import app.domain.interactor.server.GetServers
import app.domain.interactor.server.SetLastConnectedServer
import app.domain.interactor.timelimit.GetTimeLimit
import app.domain.model.Announcement
import app.domain.model.TimeLimit
import app.domain.model.VpnAuth
import app.domain.settings.GetConfigMapUseCase
import app.server.ServerAddressParser
import app.mapper2.AnnouncementMapper
import app.mapper2.ServerMapper
import app.mapper2.VpnAuthMapper
import app.view.AnnouncementView as AnnouncementModel
import app.view.ConnectionInfo
import app.view.ServerView as Server
import app.view.VpnAuthView as VpnAuthModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.util.DeviceUtils
import app.util.SingleLiveEvent
import app.util.TimeUtils
import app.viewmodel.LoginValidator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.observers.DisposableObserver
import timber.log.Timber

class VpnViewModel(
    context: Context,
    private val deviceUtils: DeviceUtils,
    private val timeUtils: TimeUtils,
    private val getTimeLimit: GetTimeLimit,
    private val getVpnAuth: GetConfigMapUseCase,
    private val mapper: VpnAuthMapper,
    private val getAnnouncements: GetCacheUseCase,
    private val announcementMapper: AnnouncementMapper,
    setLastConnectedServer: SetLastConnectedServer,
    getLastConnectedServer: GetLastConnectedServer,
    getServers: GetServers,
    serverMapper: ServerMapper,
    validator: LoginValidator
) : ServerViewModel(
    context,
    setLastConnectedServer,
    getLastConnectedServer,
    getServers,
    serverMapper,
    validator
) {
    private val vpnAuthState: MutableLiveData<Resource<VpnAuthModel>> = MutableLiveData()
    private val announcementState: MutableLiveData<Resource<AnnouncementModel>> = MutableLiveData()
    private val timeLimitState: MutableLiveData<Resource<Long>> = MutableLiveData()
    /**
     * Display strings for the time limit's start date and its computed end date; they are filled
     * only when a time limit arrives.
     */
    val timeLimitText = MutableLiveData<String>()
    val expiryText = MutableLiveData<String>()
    private val vpnProfileState: SingleLiveEvent<Resource<ConnectionInfo>> = SingleLiveEvent()
    // Reload the time limit whenever the VPN auth state has loaded or failed. One observer for
    // every load, so each auth result asks for the time limit once.
    private val authObserver = Observer { resource: Resource<VpnAuthModel> -> if (resource.status != ResourceStatus.LOADING) loadTimeLimit(resource.data) }

    /**
     * The base class init has already started the server list request; the last-server and auth
     * requests follow here.
     */
    init {
        loadAnnouncements()
        fetchLastConnectedServer()
        loadVpnAuth()
    }

    fun clearState() {
    }

    private fun loadAnnouncements() {
        announcementState.postValue(Resource(ResourceStatus.LOADING, null, null))
        getAnnouncements.execute(AnnouncementObserver())
    }

    fun getTimeLimitLiveData(): LiveData<Resource<Long>> = timeLimitState

    fun getVpnProfileLiveData(): LiveData<Resource<ConnectionInfo>> = vpnProfileState

    fun persistLastServer() {
        saveLastConnectedServer()
    }

    /**
     * Posts LOADING before executing; observeForever must be called on the main thread, so this
     * method must be too.
     */
    fun loadVpnAuth() {
        vpnAuthState.postValue(Resource(ResourceStatus.LOADING, null, null))
        getVpnAuth.execute(VpnAuthObserver())
        // Adding the same observer again changes nothing.
        vpnAuthState.observeForever(authObserver)
    }

    /**
     * Called by authObserver with the auth data, which is null after an auth error, and by
     * connectVpn. A null auth ends in ERROR with no request made; otherwise the username and the
     * device id go to GetTimeLimit.
     */
    fun loadTimeLimit(vpnAuth: VpnAuthModel?) {
        timeLimitState.postValue(Resource(ResourceStatus.LOADING, null, null))

        if (vpnAuth != null) {
            val deviceId = deviceUtils.getDeviceId()
            Timber.d("fetchTimeLimit Device ID: $deviceId")
            Timber.d("fetchTimeLimit AUTH: ${vpnAuth.username}")
            getTimeLimit.execute(
                TimeLimitObserver(),
                GetTimeLimit.Params.create(vpnAuth.username, deviceId)
            )
        } else {
            Timber.e("Error retrieving time limit, VPN auth is null")
            timeLimitState.postValue(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    "Error retrieving the time limit"
                )
            )
        }
    }

    /**
     * Needs a selected server whose ipAddress ServerAddressParser can parse; the parsed value's
     * uuidString goes into ConnectionInfo together with the server name and both credentials.
     */
    fun connectVpn(vpnAuth: VpnAuthModel) {
        val server = getSelectedServerState().value

        if (server != null) {
            val vpnProfile = ServerAddressParser().parseAddress(server.ipAddress)

            if (vpnProfile != null) {
                Timber.e("VPN AUTH: %s", vpnAuth.username)
                val connectionInfo = ConnectionInfo(
                    server.serverName,
                    vpnAuth.username,
                    vpnAuth.password,
                    vpnProfile.uuidString
                )

                vpnProfileState.postValue(Resource(ResourceStatus.SUCCESS, connectionInfo, null))
            } else {
                vpnProfileState.postValue(
                    Resource<ConnectionInfo>(
                        ResourceStatus.ERROR,
                        null,
                        "Error creating VPN profile, please try again"
                    )
                )
            }
        } else {
            vpnProfileState.postValue(
                Resource<ConnectionInfo>(
                    ResourceStatus.ERROR,
                    null,
                    "Error getting server, please try again"
                )
            )
        }

        // The value is null only before any time-limit state has been delivered, so a LOADING or
        // ERROR state already stops a new request here.
        if (timeLimitState.value == null) {
            loadTimeLimit(vpnAuth)
        }
    }

    /**
     * A null server keeps the current selection and only retries the connection.
     */
    fun onServerChanged(server: Server?) {
        if (server != null) {
            // Uses setValue rather than postValue so that saveLastConnectedServer on the next line
            // reads the new server; this requires the main thread.
            getSelectedServerState().value = server
            saveLastConnectedServer()
        }

        // If no auth state has been delivered yet, nothing more happens for this change.
        val vpnAuthResource = vpnAuthState.value

        if (vpnAuthResource != null) {
            val vpnAuth = vpnAuthResource.data

            // Data is null both while LOADING and after ERROR; either case starts a fresh auth
            // load and fails this attempt with an error.
            if (vpnAuth == null) {
                loadVpnAuth()
                vpnProfileState.postValue(
                    Resource(
                        ResourceStatus.ERROR,
                        null,
                        "Error creating VPN profile, please try again"
                    )
                )
            } else {
                connectVpn(vpnAuth)
            }
        }
    }

    /**
     * Announcements, the auth and the time limit are disposed here. The base class disposes the
     * server use cases.
     */
    override fun onCleared() {
        // A registration made with observeForever stays in place until it is removed explicitly.
        vpnAuthState.removeObserver(authObserver)
        getAnnouncements.dispose()
        getVpnAuth.dispose()
        getTimeLimit.dispose()
        super.onCleared()
    }

    private inner class AnnouncementObserver : DisposableObserver<Announcement>() {
        override fun onComplete() = Unit

        override fun onError(e: Throwable) {
            announcementState.postValue(Resource(ResourceStatus.ERROR, null, e.localizedMessage))
        }

        override fun onNext(announcement: Announcement) {
            announcementState.postValue(
                Resource(
                    ResourceStatus.SUCCESS,
                    announcementMapper.mapFromDomain(announcement),
                    null
                )
            )
        }
    }

    private inner class VpnAuthObserver : DisposableObserver<VpnAuth>() {
        override fun onComplete() = Unit

        override fun onError(e: Throwable) {
            Timber.e(e, "Error getting vpn auth")
            vpnAuthState.postValue(Resource(ResourceStatus.ERROR, null, e.localizedMessage))
        }

        override fun onNext(data: VpnAuth) {
            // This SUCCESS post triggers authObserver, which then starts the time-limit load.
            vpnAuthState.postValue(Resource(ResourceStatus.SUCCESS, mapper.map(data), null))
            Timber.d("Gotten VPN auth")
        }
    }

    private inner class TimeLimitObserver : DisposableObserver<TimeLimit>() {
        override fun onComplete() {
            Timber.d("Time limit complete")
        }

        /**
         * Errors only touch timeLimitState; the two text fields keep their last values.
         */
        override fun onError(e: Throwable) {
            Timber.e(e, "Error getting time limit")
            timeLimitState.postValue(Resource(ResourceStatus.ERROR, null, e.localizedMessage))
        }

        override fun onNext(timeLimit: TimeLimit) {
            val targetTime = timeUtils.getEndTime(timeLimit.timeStart)
            // Example: a getDaysLeft result of -2 becomes 0, while 5 stays 5, so the state never
            // holds a negative count.
            val daysLeft = timeUtils.getDaysLeft(targetTime).let { if (it > 0) it else 0L }

            Timber.d("Gotten days: $daysLeft")

            timeLimitState.postValue(Resource(ResourceStatus.SUCCESS, daysLeft, null))
            // The start date and the end date are both formatted with timeUtils.formatDate.
            timeLimitText.postValue(timeUtils.formatDate(timeLimit.timeStart))
            expiryText.postValue(timeUtils.formatDate(targetTime))
        }
    }
}
