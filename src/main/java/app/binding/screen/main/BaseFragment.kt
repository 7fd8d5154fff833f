package app.binding.screen.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.VpnFragment
import app.vpn.LogController

/**
 * The one base of the screens: inflates the screen's layout through data binding on top of the
 * VPN-aware VpnFragment.
 */
abstract class BaseFragment<B : ViewDataBinding> : VpnFragment() {

    lateinit var binding: B

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The bindings observe LiveData, which only updates them with a lifecycle owner.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun cancelConnection() {
        vpnManager?.controller?.stopVpn()
    }

    open fun goToNext() {
        activity?.finish()
    }

    open fun bindController(controller: LogController?) {}

    open fun clearViewCache() {}

    open fun updateDownloadSpeed(downloadSpeed: String, downloadSpeedUnit: String) {}

    open fun updateUploadSpeed(uploadSpeed: String, uploadSpeedUnit: String) {}
}
