/*
 * A base fragment that ties a screen to the VPN service and reports connection changes and errors
 * through hooks that subclasses override. Between onStart and onStop it listens for local error
 * broadcasts and sends general and authentication errors to separate hooks. Between onResume and
 * onPause it holds a service connection; onPause detaches it, removes its state listener and
 * unbinds it. updateUI compares each status it receives with the last state it cached and calls
 * onConnectionChanged only when the state moves to connected or disconnected.
 */
package app.ui;

import app.binding.screen.main.BaseFragment;
import app.binding.screen.main.VpnServiceConnection;
import app.vpn.LogController;
import app.vpn.MainActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.mobile.vpn.AppOpenVpnService;

import java.util.regex.Pattern;

public abstract class VpnFragment extends Fragment{
    private static final String TAG = "MainFragment";

    /**
     * Accepts hostnames made of labels of 1 to 63 characters that do not start or end with a
     * hyphen, followed by a 2 to 6 letter top-level part, or localhost, or four dot-separated
     * groups of 1 to 3 digits, with an optional port of up to five digits. For example,
     * vpn.example.com:443 matches and -a.com does not, because a label cannot start with a hyphen.
     */
    private final String pattern =
            "^(((?!-)[A-Za-z0-9-]{1,63}(?<!-)\\.)+[A-Za-z]{2,6}"
                    + "|localhost"
                    + "|(([0-9]{1,3}\\.){3})[0-9]{1,3})"
                    + "(:[0-9]{1,5})?$";
    private Pattern hostPattern = Pattern.compile(pattern);
    public MainActivity vpnManager;

    /**
     * One instance is kept so the same object is registered in onStart and unregistered in onStop.
     */
    public ErrorReceiver errorReceiver = new ErrorReceiver();

    /**
     * Begins as disconnected, so a first status that is also disconnected fires no callback.
     */
    public int state = LogController.STATE_DISCONNECTED;
    public boolean vpnActive = false;
    /**
     *
     * Broadcast Receivers within  MainFragment
     *
     *
     */
    public class ErrorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: ");
            if ("com.example.VPN_ERRORS".equals(intent.getAction())) {
                // A missing type counts as a general error, and types other than general and auth
                // are ignored.
                int type = intent.getIntExtra
                        ("com.example.EXTRA_TYPE", LogController.ERROR_GENERAL);
                String message = intent.getStringExtra("com.example.EXTRA_MESSAGE");
                Log.i(TAG, "onReceive: Handle errors: " + message +
                        " TYPE: " + type);
                switch (type) {
                    case LogController.ERROR_GENERAL:
                        onVpnError(message);
                        break;
                    case LogController.ERROR_AUTH:
                        onVpnAuthError(message);
                        break;
                }
            }
        }
    }

    public void onVpnError(String message){}

    public void onVpnAuthError(String message){}

    public void onConnectionChanged(boolean isConnected){}


    @Override
    public void onPause() {
        MainActivity vpnManager = this.vpnManager;
        if(vpnManager != null) {
            vpnManager.detach();
            // The controller may not be set yet, so removing the listener is guarded.
            LogController controller = vpnManager.controller;
            if(controller != null) {
                controller.removeStateListener(vpnManager.stateListener);
            }

            this.vpnManager.unbind();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new connection is made on every resume, and the cast means a subclass that does not
        // extend BaseFragment throws ClassCastException here.
        this.vpnManager = new VpnServiceConnection((BaseFragment) this, this.getActivity(), true, AppOpenVpnService.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getContext returns null when the fragment is detached, and registration is then skipped.
        if (this.getContext() != null) {
            Log.w(TAG, "onStart: Registering receiver");
            LocalBroadcastManager.getInstance(this.getContext())
                    .registerReceiver(errorReceiver, new IntentFilter("com.example.VPN_ERRORS"));
        }
    }

    // Unregister the error receiver
    @Override
    public void onStop() {
        super.onStop();
        if (this.getContext() != null) {
            Log.w(TAG, "onStop: unregisterReceiver");
            LocalBroadcastManager.getInstance(this.getContext())
                    .unregisterReceiver(errorReceiver);
        }
    }

    //VPN LIVE STATUS
    public void refreshStatus() {
        // Does nothing until a connection and its controller exist.
        if (this.vpnManager != null && vpnManager.controller != null)
            vpnManager.controller.requestStatus();
    }

    public void updateUI(LogController status) {
        int muiState = status.getState();
        status.bindActivity(getActivity());

        // For example, going from disconnected to connected sets vpnActive, calls
        // onConnectionChanged(true) and caches the new state. Any other state is cached without
        // calling the hook.
        if (state != muiState) {
            Log.e(TAG, "updateUI Old and new state not equal: " + muiState);
            if (muiState == LogController.STATE_DISCONNECTED) {

                vpnActive = false;
                onConnectionChanged(false);

            } else if (muiState == LogController.STATE_CONNECTED) {

                vpnActive = true;
                onConnectionChanged(true);
            }
            state = muiState;
        }
    }
}
