/*
 * Hosts the login screen, constructing a fresh LoginFragment whenever createFragment is called.
 */
package com.app.mobile.login

import app.resources.ActivityHost
import app.login.ui.LoginFragment

class LoginActivity : ActivityHost<LoginFragment>() {

    override fun createFragment(): LoginFragment {
        return LoginFragment()
    }

}
