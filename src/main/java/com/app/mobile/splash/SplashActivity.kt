package com.app.mobile.splash

import androidx.appcompat.app.AppCompatActivity

/**
 * Declares no members, so all behaviour is inherited from AppCompatActivity.
 */
class SplashActivity: AppCompatActivity()
