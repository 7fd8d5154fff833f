package app.login.ui

import com.app.mobile.base.fragment.BaseFragment
import app.ui.binding.ConfigFormBinding
import com.app.mobile.dialog.SelectThemeDialog
import app.ui.navigation.Navigator
import app.vpn2.LoginViewModel
import com.app.presentation.model.ConnectionInfo
import com.app.presentation.model.Server
import com.app.presentation.resource.Resource
import com.app.presentation.resource.ResourceStatus
import android.content.Intent
import android.os.Bundle
import android.view.View
import c.b.k.v
import com.app.mobile.login.LoginActivity
import com.app.mobile.vpn.AppGrantPermissionsActivity
import com.app.mobile.R
import org.koin.android.ext.android.inject

class LoginFragment : BaseFragment<ConfigFormBinding>() {

    private val loginViewModel: LoginViewModel by inject()

    private val navigator: Navigator by inject()

    private val changeThemeDialog: SelectThemeDialog by inject()

    override fun getLayoutId(): Int = R.layout.login_fragment

    private fun hideProgressAndEnableForm() {
        v.a(binding.progressView.progressRoot)
        binding.nextButton.isEnabled = true
        binding.passwordEditText.isEnabled = true
        binding.usernameEditText.isEnabled = true
    }

    private fun handleConnectionState(resource: Resource<ConnectionInfo>?) {
        // A null resource gives a null status, which matches no branch, so nothing changes on
        // screen.
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                hideProgressAndEnableForm()
                // Progress is hidden first, so a SUCCESS with no data returns with the form
                // enabled. With data, showProgress disables the form again while the permission
                // screen starts.
                val serverConnection = resource.data ?: return
                showProgress(getString(R.string.connecting_to_server, serverConnection.serverName))
                val intent = Intent(activity, AppGrantPermissionsActivity::class.java)
                // The key is built from the package name, so the receiving activity must build the
                // same key to read the UUID.
                intent.putExtra(activity!!.packageName + ".UUID", serverConnection.uuid)
                intent.putExtra("EXTRA_USER_NAME", serverConnection.userName)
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
        }
    }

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
        }
    }

    /**
     * The form is re-enabled before the message goes to the view model, so an error never leaves
     * the inputs locked.
     */
    override fun showError(message: String) {
        hideProgressAndEnableForm()
        loginViewModel.reportError(message)
    }

    override fun showInfo(message: String) {
        hideProgressAndEnableForm()
        loginViewModel.reportInfo(message)
    }

    /**
     * Keep the same three inputs as hideProgressAndEnableForm, so a cancel or error re-enables
     * exactly what this disables.
     */
    private fun showProgress(message: String) {
        v.b(binding.progressView.progressRoot)
        binding.progressView.messageTextView.text = message
        binding.nextButton.isEnabled = false
        binding.passwordEditText.isEnabled = false
        binding.usernameEditText.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = loginViewModel

        // If the user clicks cancel while the loading view is shown
        // we want the loading view to be hidden and the button/input
        // field to be re-enabled.
        binding.progressView.cancelButton.setOnClickListener {
            // The form is restored before cancelling, so the user can retry even if the cancel
            // reports nothing back.
            this.hideProgressAndEnableForm()
            this.cancelConnection()
        }

        binding.changeThemeButton.setOnClickListener {
            changeThemeDialog.show(fragmentManager, changeThemeDialog::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        v.a(loginViewModel.serverConnection(), this) { resource ->
            handleConnectionState(resource)
        }
        v.a(loginViewModel.servers(), this) { resource ->
            handleServerList(resource)
        }
        // A null string id is skipped, so no empty message is shown.
        v.a(loginViewModel.messageResId(), this) { stringId ->
            stringId?.let { showMessage(getString(stringId)) }
        }
        // Navigation to the activity runs before goToNext, so both steps run for each completed
        // login.
        v.a(loginViewModel.loginCompleted(), this) {
            navigator.navigate(activity as LoginActivity)
            goToNext()
        }
        v.a(loginViewModel.progressMessage(), this) { message ->
            message?.let { showProgress(it) }
        }
    }

    override fun onVpnStateChanged(connected: Boolean) {
        // Only a connect reaches the view model; a disconnect changes no state here.
        if (connected) {
            i.a.a_2.c.a("handleVpnConnectionStateChange VPN is connected")
            loginViewModel.onVpnConnected()
        } else {
            i.a.a_2.c.a("VPN is disconnected")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
