/*
 * Asks the system for VPN consent on behalf of a VPN service. onCreate reads the UUID, credentials
 * and server name from the launching intent and calls VpnService.prepare. If a consent dialog is
 * needed, it is started for a result; otherwise consent already exists and onActivityResult is
 * called directly with RESULT_OK. On approval, the service named by getServiceClass is started
 * with those values and an optional activity is launched, after which the activity finishes.
 */
package app.vpn.permission;

import app.vpn.LogController;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.util.Log;

/**
 * Helper Activity that is used to request the VpnService permission.
 */
public abstract class VpnPermissionActivity extends Activity {

    public String uuid;
    public String startActivityClassName = null;
    public String userName;
    public String password;
    public String serverName;

    /**
     * Subclasses name the service to start once consent is granted.
     */
    public abstract Class<? extends LogController> getServiceClass();

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // The caller sees the consent outcome as this activity's result; an early finish in
        // onCreate leaves the default RESULT_CANCELED.
        setResult(result);
        if (result == Activity.RESULT_OK) {
            Intent service = new Intent(getBaseContext(), getServiceClass());
            // The service reads the values under these fixed keys.
            service.putExtra("com.example.vpn.UUID", uuid);
            service.putExtra("com.example.vpn.EXTRA_USER_NAME", this.userName);
            service.putExtra("com.example.vpn.EXTRA_PASSWORD", this.password);
            service.putExtra("com.example.vpn.EXTRA_SERVER_NAME", this.serverName);
            startService(service);
            if (this.startActivityClassName != null) {
                Intent intent = new Intent();
                // The class name is resolved inside this app's package.
                intent.setClassName(this, this.startActivityClassName);
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.uuid = intent.getStringExtra(getPackageName() + ".UUID");
        this.userName = intent.getStringExtra("EXTRA_USER_NAME");
        this.password = intent.getStringExtra("EXTRA_PASSWORD");
        this.serverName = intent.getStringExtra("EXTRA_SERVER_NAME");
        Log.d("GrantPermissionsActivit", "onCreate: " + this.serverName);

        // Without a UUID nothing is prepared and the activity just finishes.
        if (this.uuid == null) {
            finish();
            return;
        }

        this.startActivityClassName = intent.getStringExtra(getPackageName() + ".start_activity");
        Intent prepareIntent;
        try {
            // prepare returns null when this app already holds VPN consent; an exception from it
            // ends the activity.
            prepareIntent = VpnService.prepare(this);
        } catch (Exception e) {
            Log.e("GrantPermissionsActivit", "reportBadRom: ", e);
            finish();
            return;
        }
        if (prepareIntent != null) {
            try {
                startActivityForResult(prepareIntent, 0);
            } catch (Exception e) {
                Log.e("GrantPermissionsActivit", "reportBadRom: ", e);
                finish();
            }
        } else {
            onActivityResult(0, Activity.RESULT_OK, null);
        }
    }
}
