/*
 * Points the inherited VPN permission flow at AppOpenVpnService.
 */
package com.app.mobile.vpn

import app.vpn.permission.VpnPermissionActivity

class AppGrantPermissionsActivity : VpnPermissionActivity()
{
    override fun getServiceClass() = AppOpenVpnService::class.java
}
