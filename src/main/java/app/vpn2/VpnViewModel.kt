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
import app.vpn2.mapper.AnnouncementMapper
import app.vpn2.mapper.ServerMapper
import app.vpn2.mapper.VpnAuthMapper
import app.vpn2.model.AnnouncementModel
import app.vpn2.model.ConnectionInfo
import app.vpn2.model.Server
import app.vpn2.model.VpnAuthModel
import app.vpn2.resource.Resource
import app.vpn2.resource.ResourceStatus
import app.vpn2.util.DeviceUtils
import app.vpn2.util.SingleLiveEvent
import app.vpn2.util.TimeUtils
import app.vpn2.validator.LoginValidator
import c.q.p
import c.q.q
import i.a.a_2

/**
 * The base init has already requested the servers. This init then requests announcements, the last
 * connected server and the VPN auth, in that order.
 */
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
    private val vpnAuthState: p<Resource<VpnAuthModel>> = p()
    private val announcementState: p<Resource<AnnouncementModel>> = p()
    private val timeLimitState: p<Resource<Long>> = p()
    val timeLimitText = p<String>()
    val expiryText = p<String>()
    private val vpnProfileState: SingleLiveEvent<Resource<ConnectionInfo>> = SingleLiveEvent()

    init {
        loadAnnouncements()
        fetchLastConnectedServer()
        loadVpnAuth()
    }

    fun clearState() {
    }

    private fun loadAnnouncements() {
        announcementState.a(Resource(ResourceStatus.LOADING, null, null))
        getAnnouncements.execute(AnnouncementObserver())
    }

    fun getTimeLimitLiveData(): LiveData<Resource<Long>> = timeLimitState

    fun getVpnProfileLiveData(): LiveData<Resource<ConnectionInfo>> = vpnProfileState

    fun persistLastServer() {
        saveLastConnectedServer()
    }

    /**
     * LOADING is set before the request, so observers see the load start before any result
     * arrives.
     */
    fun loadVpnAuth() {
        vpnAuthState.a(Resource(ResourceStatus.LOADING, null, null))
        getVpnAuth.execute(VpnAuthObserver())
        // Reload the time limit whenever the VPN auth state changes
        vpnAuthState.a(q { resource: Resource<VpnAuthModel> ->  loadTimeLimit(resource.data) })
    }

    /**
     * LOADING is published even when vpnAuth is null, and is then replaced at once by ERROR
     * without any request being made.
     */
    fun loadTimeLimit(vpnAuth: VpnAuthModel?) {
        timeLimitState.a(Resource(ResourceStatus.LOADING, null, null))

        if (vpnAuth != null) {
            val deviceId = deviceUtils.getDeviceId()
            a_2.c.a("fetchTimeLimit Device ID: $deviceId")
            a_2.c.a("fetchTimeLimit AUTH: ${vpnAuth.username}")
            getTimeLimit.execute(
                TimeLimitObserver(),
                GetTimeLimit.Params.TimeLimitRequest(vpnAuth.username, deviceId)
            )
        } else {
            a_2.c.b("Error retrieving time limit, VPN auth is null")
            timeLimitState.a(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    "Error retrieving the time limit"
                )
            )
        }
    }

    /**
     * Publishes exactly one result: SUCCESS only when a server is selected and its address parses,
     * otherwise ERROR with a message saying which step failed.
     */
    fun connectVpn(vpnAuth: VpnAuthModel) {
        val server = getSelectedServerState().a()

        if (server != null) {
            val vpnProfile = ServerAddressParser().parseAddress(server.ipAddress)

            if (vpnProfile != null) {
                a_2.c.b("VPN AUTH: %s", vpnAuth.username)
                val connectionInfo = ConnectionInfo(
                    server.serverName,
                    vpnAuth.username,
                    vpnAuth.password,
                    vpnProfile.uuidString
                )

                vpnProfileState.a(Resource(ResourceStatus.SUCCESS, connectionInfo, null))
            } else {
                vpnProfileState.a(
                    Resource<ConnectionInfo>(
                        ResourceStatus.ERROR,
                        null,
                        "Error creating VPN profile, please try again"
                    )
                )
            }
        } else {
            vpnProfileState.a(
                Resource<ConnectionInfo>(
                    ResourceStatus.ERROR,
                    null,
                    "Error getting server, please try again"
                )
            )
        }

        // loadTimeLimit sets LOADING right away, so this fetch only happens before the first
        // time-limit load has started.
        if (timeLimitState.a() == null) {
            loadTimeLimit(vpnAuth)
        }
    }

    /**
     * A null server keeps the current selection but still tries to connect with it. If VPN auth
     * has never been requested, nothing beyond the selection change happens.
     */
    fun onServerChanged(server: Server?) {
        if (server != null) {
            getSelectedServerState().b(server)
            saveLastConnectedServer()
        }

        val vpnAuthResource = vpnAuthState.a()

        if (vpnAuthResource != null) {
            val vpnAuth = vpnAuthResource.data

            // Auth that is still loading or has failed has no data. A fresh load is started and
            // the connection attempt is reported as failed.
            if (vpnAuth == null) {
                loadVpnAuth()
                vpnProfileState.a(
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
     * Announcements are disposed here. The base class disposes the server use cases.
     */
    override fun b() {
        getAnnouncements.dispose()
        super.b()
    }

    private inner class AnnouncementObserver : f.b.a0.b<Announcement>() {
        override fun c() = Unit

        override fun a(e: Throwable) {
            announcementState.a(Resource(ResourceStatus.ERROR, null, e.localizedMessage))
        }

        override fun a(announcement: Announcement) {
            announcementState.a(
                Resource(
                    ResourceStatus.SUCCESS,
                    announcementMapper.mapFromDomain(announcement),
                    null
                )
            )
        }
    }

    private inner class VpnAuthObserver : f.b.a0.b<VpnAuth>() {
        override fun c() = Unit

        override fun a(e: Throwable) {
            a_2.c.a(e, "Error getting vpn auth")
            vpnAuthState.a(Resource(ResourceStatus.ERROR, null, e.localizedMessage))
        }

        override fun a(data: VpnAuth) {
            vpnAuthState.a(Resource(ResourceStatus.SUCCESS, mapper.mapFromDomain(data), null))
            a_2.c.a("Gotten VPN auth")
        }
    }

    private inner class TimeLimitObserver : f.b.a0.b<TimeLimit>() {
        override fun c() {
            a_2.c.a("Time limit complete")
        }

        override fun a(e: Throwable) {
            a_2.c.a(e, "Error getting time limit")
            timeLimitState.a(Resource(ResourceStatus.ERROR, null, e.localizedMessage))
        }

        override fun a(timeLimit: TimeLimit) {
            val targetTime = timeUtils.getEndTime(timeLimit.timeStart)
            // Days left never goes below zero. For example, an end time three days in the past
            // gives -3, which is shown as 0.
            val daysLeft = timeUtils.getDaysLeft(targetTime).let { if (it > 0) it else 0L }

            a_2.c.a("Gotten days: $daysLeft")

            timeLimitState.a(Resource(ResourceStatus.SUCCESS, daysLeft, null))
            // timeLimitText shows the start date and expiryText shows the derived end date.
            timeLimitText.a(timeUtils.formatDate(timeLimit.timeStart))
            expiryText.a(timeUtils.formatDate(targetTime))
        }
    }
}
