/*
 * Runs a login form that reacts to LiveData streams from the view model. Connection and
 * server-list resources show or hide a progress overlay, which locks the next button and both text
 * fields while it is visible. A successful connection passes the profile id, the credentials and
 * the server name to a permissions activity. Observers are registered in onCreate, and click
 * listeners are set in onViewCreated once the binding exists. VPN callbacks from the base class
 * unlock the form and pass error text back to the view model, and a connected event navigates
 * onward.
 */
package app.login.ui

import app.binding.screen.main.BaseFragment
import app.ui.binding.ConfigFormBinding
import app.ui.theme.ThemeDialogFragment as SelectThemeDialog
import app.ui.navigation.Navigator
import app.vpn2.LoginViewModel
import app.view.ConnectionInfo
import app.view.ServerView as Server
import app.resource.Resource
import app.resource.ResourceStatus
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.mobile.utils.hide
import com.app.mobile.utils.show
import com.app.mobile.login.LoginActivity
import com.app.mobile.vpn.AppGrantPermissionsActivity
import com.app.mobile.R
import org.koin.android.ext.android.inject
import timber.log.Timber

class LoginFragment : BaseFragment<ConfigFormBinding>() {

    private val loginViewModel: LoginViewModel by inject()

    private val navigator: Navigator by inject()

    private val changeThemeDialog: SelectThemeDialog by inject()

    override fun getLayoutId(): Int = R.layout.login_fragment

    /**
     * This undoes showProgress, so the two must change the same three controls, or the form could
     * stay partly locked.
     */
    private fun hideProgressAndEnableForm() {
        binding.progressView.progressRoot.hide()
        binding.nextButton.isEnabled = true
        binding.passwordEditText.isEnabled = true
        binding.usernameEditText.isEnabled = true
    }

    private fun handleConnectionState(resource: Resource<ConnectionInfo>?) {
        // A null resource makes the status null, so it falls to the null branch and changes
        // nothing.
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                hideProgressAndEnableForm()
                // If SUCCESS carries no data, the form stays unlocked and no activity is started.
                val serverConnection = resource.data ?: return
                // The overlay is shown again right after being hidden, so the form stays locked
                // while the permissions screen opens. For example, server name "A" fills the
                // placeholder in connecting_to_server.
                showProgress(getString(R.string.connecting_to_server, serverConnection.serverName))
                val intent = Intent(activity, AppGrantPermissionsActivity::class.java)
                // The extra key is the host package name followed by ".UUID", so the receiver must
                // build the same key.
                intent.putExtra(activity!!.packageName + ".UUID", serverConnection.vpnProfileUUID)
                intent.putExtra("EXTRA_USER_NAME", serverConnection.username)
                intent.putExtra("EXTRA_PASSWORD", serverConnection.password)
                intent.putExtra("EXTRA_SERVER_NAME", serverConnection.serverName)
                intent.action = Intent.ACTION_MAIN
                startActivity(intent)
            }

            ResourceStatus.LOADING -> {
                showProgress(getString(R.string.first_connection_loading_msg))
            }

            ResourceStatus.ERROR -> {
                hideProgressAndEnableForm()
                showMessage(resource.message)
            }
            null -> Unit
        }
    }

    /**
     * Only the overlay changes here, because the server list itself is not read.
     */
    private fun handleServerList(resource: Resource<List<Server>>?) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                hideProgressAndEnableForm()
            }

            ResourceStatus.LOADING -> {
                showProgress(getString(R.string.loading))
            }

            ResourceStatus.ERROR -> {
                hideProgressAndEnableForm()
                showMessage(resource.message)
            }
            null -> Unit
        }
    }

    override fun onVpnError(message: String?) {
        hideProgressAndEnableForm()
        // A null message becomes an empty string before it goes to the view model.
        loginViewModel.showUnknownError(message.orEmpty())
    }

    override fun onVpnAuthError(message: String?) {
        hideProgressAndEnableForm()
        loginViewModel.showInvalidCredentials(message.orEmpty())
    }

    private fun showProgress(message: String) {
        binding.progressView.progressRoot.show()
        binding.progressView.messageTextView.text = message
        // Locking the button and both fields keeps a second submit from starting while a request
        // is still running.
        binding.nextButton.isEnabled = false
        binding.passwordEditText.isEnabled = false
        binding.usernameEditText.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout gets the view model so its binding expressions can read from it and call it.
        binding.setViewModel(loginViewModel)

        // If the user clicks cancel while the loading view is shown
        // we want the loading view to be hidden and the button/input
        // field to be re-enabled.
        binding.progressView.cancelButton.setOnClickListener {
            // The form is unlocked before the connection is cancelled.
            this.hideProgressAndEnableForm()
            this.cancelConnection()
        }

        binding.changeThemeButton.setOnClickListener {
            changeThemeDialog.show(parentFragmentManager, changeThemeDialog::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers use the fragment itself as lifecycle owner and are registered once in
        // onCreate, not each time the view is created.
        loginViewModel.getConnectionState().observe(this) { resource ->
            handleConnectionState(resource)
        }
        loginViewModel.getServerStateData().observe(this) { resource ->
            handleServerList(resource)
        }
        loginViewModel.getErrorResId().observe(this) { stringId ->
            stringId?.let { showMessage(getString(stringId)) }
        }
        loginViewModel.getConnectedEvent().observe(this) {
            // The host activity must be a LoginActivity, otherwise this cast throws.
            navigator.openConnection(activity as LoginActivity)
            goToNext()
        }
        loginViewModel.getErrorMessage().observe(this) { message ->
            message?.let { showProgress(it) }
        }
    }

    override fun onConnectionChanged(connected: Boolean) {
        // Only a connect saves the last connected server, and a disconnect is just logged.
        if (connected) {
            Timber.d("handleVpnConnectionStateChange VPN is connected")
            loginViewModel.saveLastConnectedServer()
        } else {
            Timber.d("VPN is disconnected")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
