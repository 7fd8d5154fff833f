package com.app.mobile.splash

import c.b.k.l

/**
 * Declares no members, so all behaviour is inherited from l.
 */
class SplashActivity: l()
