/*
 * Drives the main VPN screen: it sets up the drawer, the server bottom sheet and the connect
 * controls, then renders four view-model LiveData streams into them (server list, selected server,
 * connection profile and remaining days). Taps go through ClickListener and the adapter callbacks
 * back into the view model or the VPN controller. A profile that arrives as SUCCESS launches
 * AppGrantPermissionsActivity with the connection details as extras. Connection changes come in
 * through onConnectionChanged and reach updateConnectionUi, which switches every state-dependent
 * view between its connected and disconnected look. The header text views and bottomSheetBehavior
 * stay null until onViewCreated assigns them, so their uses go through safe calls.
 */
package app.servers

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.binding.screen.main.BaseFragment
import app.ui.binding.MainBaseBinding
import app.ui.decor.DividerDecoration
import app.ui.theme.ThemeDialogFragment as SelectThemeDialog
import app.mapper.ServerMapper
import com.app.mobile.model.Server
import app.ui.navigation.Navigator
import com.app.mobile.connection.ConnectionActivity
import app.ui.navigation.ColorPalette as RandomColorHelper
import com.app.mobile.utils.hide
import com.app.mobile.utils.show
import com.app.mobile.vpn.AppGrantPermissionsActivity
import app.vpn2.VpnViewModel as ConnectionViewModel
import app.view.ConnectionInfo
import app.view.ServerView as VpnServer
import app.resource.Resource
import app.resource.ResourceStatus
import com.app.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import timber.log.Timber
import org.koin.android.ext.android.inject

class ConnectionFragment : BaseFragment<MainBaseBinding>() {
    /**
     * Header views of the navigation drawer, looked up in onViewCreated; they are null before
     * that, which is why every write to them uses ?.
     */
    private var navStateTextView: TextView? = null
    private var validityTextView: TextView? = null

    private val viewModel: ConnectionViewModel by inject()
    /**
     * Maps the view-model server type to the adapter's Server model with toModel, and back with
     * toPresentation.
     */
    private val serverMapper = ServerMapper()
    private val navigator: Navigator by inject()
    private val changeThemeDialog: SelectThemeDialog by inject()
    /**
     * Declared above serversAdapter because property initializers run top to bottom, so this
     * delegate already exists when the adapter is built with it.
     */
    private val randomColorHelper: RandomColorHelper by inject()

    /**
     * onServerSelected only redraws the selected-server row; onServerClicked also clears the
     * controller logs and reports the new server to the view model.
     */
    private val serversAdapter = ServerAdapter(object : ServerAdapter.ServerClickListener {
        override fun onServerSelected(server: Server) {
            renderSelectedServer(server)
        }

        override fun onServerClicked(server: Server) {
            renderSelectedServer(server)
            // If there is no VPN manager or controller, the safe calls skip the log reset, but the
            // view model is still told about the server.
            vpnManager?.controller?.resetLogs()
            viewModel.onServerChanged(serverMapper.toPresentation(server))
        }
    }, randomColorHelper)

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    override fun getLayoutId() = R.layout.fragment_connection

    /**
     * The value and the unit fill the two arguments of the down_speed format string, and the
     * result replaces the whole label.
     */
    override fun updateDownloadSpeed(downloadSpeed: String, downloadSpeedUnit: String) {
        binding.includeDownSpeed.speedValue.text =
            getString(R.string.down_speed, downloadSpeed, downloadSpeedUnit)
    }

    override fun updateUploadSpeed(uploadSpeed: String, uploadSpeedUnit: String) {
        binding.includeUploadSpeed.speedValue.text = getString(R.string.up_speed, uploadSpeed, uploadSpeedUnit)
    }

    override fun onConnectionChanged(isVpnConnected: Boolean) {
        Timber.w("handleVpnConnectionStateChange: $isVpnConnected")
        updateConnectionUi(isVpnConnected)
    }

    /**
     * Shows the message as a short toast and sends the user to login; the cast throws if the host
     * activity is not a ConnectionActivity.
     */
    override fun onVpnError(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        navigator.openLogin(activity as ConnectionActivity)
    }

    /**
     * Same handling as onVpnError: the warning goes to a toast, then the user is sent to login.
     */
    override fun onVpnAuthError(warning: String?) {
        Toast.makeText(context, warning, Toast.LENGTH_SHORT).show()
        navigator.openLogin(activity as ConnectionActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.drawerLayout.setViewScale(Gravity.START, 0.9f)
        binding.drawerLayout.setViewElevation(Gravity.START, 20.0f)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.chooseServer.bottomSheet)
        // The action ids are 0 for the server sheet, 1 and 2 for connect or disconnect, 3 for
        // cancel, 4 for the theme dialog and 5 for the drawer. A number with no matching branch in
        // ClickListener.onClick makes the tap do nothing.
        binding.btnSelectServer.setOnClickListener(ClickListener(0, this))

        val headerView = binding.navView.getHeaderView(0)
        navStateTextView = headerView.findViewById(R.id.tv_state)
        validityTextView = headerView.findViewById(R.id.tv_validity)

        with(binding.chooseServer) {
            serversRecyclerView.adapter = serversAdapter
            // The empty-state view shows while the list has no rows; renderServers rewrites its
            // text to show loading, an error or the empty message.
            serversRecyclerView.setEmptyView(emptyState.root)
            serversRecyclerView.addItemDecoration(DividerDecoration(context))
            serversRecyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        }

        binding.btnConnect.setOnClickListener(ClickListener(1, this))
        binding.btnDisconnect.setOnClickListener(ClickListener(2, this))
        binding.progressView.btnCancel.setOnClickListener(ClickListener(3, this))
        binding.themeButton.setOnClickListener(ClickListener(4, this))

        // A drawable is applied only when it resolves, so a missing resource leaves the layout's
        // own background in place.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_rectangle)
        if (drawable != null) {
            binding.navView.background = drawable
        }

        val drawableValidity = ContextCompat.getDrawable(requireContext(), R.drawable.ic_validity_rectangle)
        if (drawableValidity != null) {
            validityTextView?.background = drawableValidity
        }

        binding.navView.setNavigationItemSelectedListener(object :
            NavigationView.OnNavigationItemSelectedListener {
            // Returns true only for the two handled items, closing the drawer after navigating;
            // any other id returns false.
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.action_logs -> {
                        navigator.openLogs(activity as ConnectionActivity)
                        closeDrawer()
                        true
                    }
                    R.id.action_subscription -> {
                        navigator.openSubscription(activity as ConnectionActivity)
                        closeDrawer()
                        true
                    }
                    else -> false
                }
            }
        })
        binding.navigationButton.setOnClickListener(ClickListener(5, this))

        binding.includeUploadSpeed.speedTitle.text = getString(R.string.upload)
        binding.includeDownSpeed.speedTitle.text = getString(R.string.download)

        val dwn = ContextCompat.getDrawable(requireContext(), R.drawable.ic_download)
        if (dwn != null) {
            // The argument order is start, top, end, bottom, so the icon is placed after the title
            // text at its intrinsic size.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.includeDownSpeed.speedTitle, null, null, dwn, null)
        }

        val up = ContextCompat.getDrawable(requireContext(), R.drawable.ic_upload)
        if (up != null) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.includeUploadSpeed.speedTitle, null, null, up, null)
        }

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and never write to a binding that is gone.
        viewModel.getServerStateData().observe(viewLifecycleOwner) { resource ->
            renderServers(resource)
        }

        // A null selection is ignored and the adapter keeps its current choice.
        viewModel.getSelectedServerData().observe(viewLifecycleOwner) { selectedServer ->
            selectedServer?.let {
                serversAdapter.selectServer(serverMapper.toModel(selectedServer))
            }
        }

        viewModel.getVpnProfileLiveData().observe(viewLifecycleOwner) { resource ->
            handleConnectionState(resource)
        }

        viewModel.getTimeLimitLiveData().observe(viewLifecycleOwner) { remainingDays ->
            renderValidity(remainingDays)
        }

        // Draws the current state right away instead of waiting for onConnectionChanged.
        updateConnectionUi(vpnActive)
    }

    /**
     * Does nothing when the fragment has no context. Both branches set the same set of views, so
     * switching states leaves no stale visuals.
     */
    private fun updateConnectionUi(isVpnConnected: Boolean) {
        context?.let {
            Timber.w("handleVpnConnectionStateChange COntext")
            if (isVpnConnected) { // Connected State
                binding.buttonStateIcon.setImageResource(R.drawable.ic_connected)

                binding.stateTextView.text = getString(R.string.state_connected)
                navStateTextView?.text = getString(R.string.state_connected)
                // The cast throws ClassCastException if stateTextView is not a MaterialButton in
                // the layout.
                val stateButton = binding.stateTextView as MaterialButton
                // Resolves a theme attribute to a resource id. require throws
                // IllegalArgumentException if the current theme does not define it, and the
                // TypedArray is recycled before its id is used.
                val iconStyledAttr = it.obtainStyledAttributes(null, intArrayOf(R.attr.colorConnected))
                require(iconStyledAttr.hasValue(0)) { "Attribute not defined in set." }
                val iconTint = iconStyledAttr.getResourceId(0, 0)
                iconStyledAttr.recycle()
                stateButton.setIconTintResource(iconTint)

                ContextCompat.getDrawable(requireContext(), R.drawable.bg_main_connect)?.let { background ->
                    binding.backgroundImage.setImageDrawable(background)
                }
                val topStyledAttr = it.obtainStyledAttributes(null, intArrayOf(R.attr.colorConnectTop))
                require(topStyledAttr.hasValue(0)) { "Attribute not defined in set." }
                val topBackground = topStyledAttr.getResourceId(0, 0)
                topStyledAttr.recycle()
                binding.backgroundImage.setBackgroundResource(topBackground)

                // INVISIBLE keeps the connect button's space, so swapping it for the disconnect
                // button does not move the surrounding layout.
                binding.btnConnect.visibility = View.INVISIBLE
                binding.btnDisconnect.show()
                binding.includeDownSpeed.root.show()
                binding.includeUploadSpeed.root.show()

                // The last server is saved on every connected render, including the first draw
                // from onViewCreated.
                viewModel.persistLastServer()

                hideProgress()
                // Collapses the server sheet once a connection is up.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            } else { // Disconnected State
                binding.buttonStateIcon.setImageResource(R.drawable.ic_disconnected)

                binding.stateTextView.text = getString(R.string.state_disconnected)
                navStateTextView?.text = getString(R.string.state_disconnected)
                val stateButton = binding.stateTextView as MaterialButton
                val iconStyledAttr = it.obtainStyledAttributes(null, intArrayOf(R.attr.colorDisconnected))
                require(iconStyledAttr.hasValue(0)) { "Attribute not defined in set." }
                val iconTint = iconStyledAttr.getResourceId(0, 0)
                iconStyledAttr.recycle()
                stateButton.setIconTintResource(iconTint)

                ContextCompat.getDrawable(requireContext(), R.drawable.bg_main_disconnect)?.let { background ->
                    binding.backgroundImage.setImageDrawable(background)
                }
                val topStyledAttr = it.obtainStyledAttributes(null, intArrayOf(R.attr.colorDisconnectTop))
                require(topStyledAttr.hasValue(0)) { "Attribute not defined in set." }
                val topBackground = topStyledAttr.getResourceId(0, 0)
                topStyledAttr.recycle()
                binding.backgroundImage.setBackgroundResource(topBackground)

                binding.btnConnect.show()
                binding.btnDisconnect.visibility = View.INVISIBLE
                binding.includeDownSpeed.root.hide()
                binding.includeUploadSpeed.root.hide()

                // clearState runs on every disconnected render, including the first draw when no
                // VPN is active.
                viewModel.clearState()
            }
        }
    }

    /**
     * On SUCCESS, the adapter data is replaced with mapped models. On ERROR, only the empty-view
     * text changes, so rows already shown stay. A null resource does nothing.
     */
    private fun renderServers(resource: Resource<List<VpnServer>>?) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                binding.chooseServer.emptyState.tvEmpty.text = getString(R.string.lonely)
                resource?.data?.let { servers ->
                    serversAdapter.updateData(servers.map { server ->
                        serverMapper.toModel(server)
                    })
                }
            }
            ResourceStatus.ERROR -> {
                binding.chooseServer.emptyState.tvEmpty.text = resource?.message
            }
            ResourceStatus.LOADING -> {
                binding.chooseServer.emptyState.tvEmpty.text = getString(R.string.loading)
            }
            null -> Unit
        }
    }

    /**
     * On SUCCESS, the progress overlay is hidden and then shown again with the server name, so it
     * stays up while the permission activity runs until the cancel button hides it.
     */
    private fun handleConnectionState(resource: Resource<ConnectionInfo>?) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                hideProgress()
                resource?.data?.let { info ->
                    showProgress(getString(R.string.connecting_to_server, info.serverName))

                    val intent =
                        Intent(activity, AppGrantPermissionsActivity::class.java).apply {
                            // The profile UUID key is prefixed with the package name. activity!!
                            // throws if the fragment is detached when this runs.
                            putExtra(activity!!.packageName + ".UUID", info.vpnProfileUUID)
                            putExtra("EXTRA_USER_NAME", info.username)
                            putExtra("EXTRA_PASSWORD", info.password)
                            putExtra("EXTRA_SERVER_NAME", info.serverName)
                            action = Intent.ACTION_MAIN
                        }
                    startActivity(intent)
                }
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                showMessage(resource?.message)
            }
            // During LOADING, both connect buttons stay disabled through showProgress.
            ResourceStatus.LOADING -> {
                showProgress(getString(R.string.first_connection_loading_msg))
            }
            null -> Unit
        }
    }

    /**
     * On SUCCESS with null data, the text is left unchanged.
     */
    private fun renderValidity(resource: Resource<Long>?) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                val remainingDays = resource?.data
                Timber.d("View Day= $remainingDays")
                if (remainingDays != null) {
                    // The same count picks the plural form and fills the format argument; for
                    // example, 1 selects the one-form and 5 the other-form where the locale has
                    // them. toInt truncates a Long outside the Int range.
                    val daysWord =
                        resources.getQuantityString(
                            R.plurals.days_remaining,
                            remainingDays.toInt(),
                            remainingDays.toInt()
                        )
                    Timber.d("View Days text= $daysWord")
                    validityTextView?.text = daysWord
                }
            }
            ResourceStatus.LOADING -> {
                validityTextView?.text = getString(R.string.loading)
            }
            ResourceStatus.ERROR -> {
                validityTextView?.text = getString(R.string.error_loading_date)
            }
            null -> Unit
        }
    }

    /**
     * Uses circle_connected when the server has no drawable of its own.
     */
    private fun renderSelectedServer(selectedServer: Server) {
        binding.includeSelectServer.tvServerName.text = selectedServer.serverName
        Timber.d("Changed server to : $selectedServer")

        if (selectedServer.drawable != null) {
            binding.includeSelectServer.ivServerIcon.setImageDrawable(selectedServer.drawable)
        } else {
            binding.includeSelectServer.ivServerIcon.setImageResource(R.drawable.circle_connected)
        }
    }

    /**
     * Disables both buttons so no new connect or disconnect can start while the overlay is up;
     * hideProgress turns them back on.
     */
    private fun showProgress(message: String) {
        binding.progressView.progressRoot.show()
        binding.progressView.messageTextView.text = message
        binding.btnConnect.isEnabled = false
        binding.btnDisconnect.isEnabled = false
    }

    private fun hideProgress() {
        binding.progressView.progressRoot.hide()
        binding.btnConnect.isEnabled = true
        binding.btnDisconnect.isEnabled = true
    }

    /**
     * The Boolean tells the caller whether an open start drawer was actually closed.
     */
    fun closeDrawer(): Boolean {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
            return true
        }
        return false
    }

    // Handles the clicks of the fragment's buttons, chosen by action id.
    private class ClickListener(
        private val action: Int,
        private val fragment: ConnectionFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                // EXPANDED goes to COLLAPSED; any other state, including COLLAPSED and
                // HALF_EXPANDED, goes to HALF_EXPANDED.
                0 -> fragment.bottomSheetBehavior?.let { behavior ->
                    if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                }
                // Connect and disconnect share one branch. The outcome depends on
                // fragment.vpnActive, not on which of the two buttons was tapped.
                1, 2 -> {
                    // With no active VPN, the view model gets null, unlike onServerClicked, which
                    // passes the mapped server.
                    if (fragment.vpnActive) {
                        // When Vpn Connected
                        fragment.vpnManager?.controller?.stopVpn()
                    } else {
                        //When VPN Disconnected
                        fragment.viewModel.onServerChanged(null)
                    }
                }
                // Hiding the overlay first also re-enables both buttons before the connection is
                // cancelled.
                3 -> {
                    fragment.hideProgress()
                    fragment.cancelConnection()
                }
                5 -> fragment.binding.drawerLayout.openDrawer(Gravity.START)
                // The injected dialog is shown with its class's simple name as the fragment tag.
                4 -> fragment.changeThemeDialog.show(
                    fragment.parentFragmentManager,
                    fragment.changeThemeDialog.javaClass.simpleName
                )
            }
        }

    }

}
