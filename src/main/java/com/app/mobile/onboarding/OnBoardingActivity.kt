package com.app.mobile.onboarding

import app.resources.ActivityHost
import app.ui.onboarding.OnBoardingFragment
import org.koin.android.ext.android.inject

/**
 * Hosts the onboarding screen with an OnBoardingFragment obtained from Koin, not constructed here.
 */
class OnBoardingActivity : ActivityHost<OnBoardingFragment>() {

    /**
     * The inject delegate resolves this lazily, when createFragment first reads it.
     */
    private val onBoardingFragment: OnBoardingFragment by inject()

    override fun createFragment(): OnBoardingFragment {
        return onBoardingFragment
    }
}
