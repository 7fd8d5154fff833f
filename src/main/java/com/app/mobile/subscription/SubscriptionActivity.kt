/*
 * Hosts a SubscriptionFragment obtained from Koin; the lazy property resolves it once, and every
 * createFragment call returns that same instance.
 */
package com.app.mobile.subscription

import app.resources.ActivityHost
import app.subscription.SubscriptionFragment
import org.koin.android.ext.android.get

class SubscriptionActivity: ActivityHost<SubscriptionFragment>()
{
    val subscriptionFragment by lazy { get<SubscriptionFragment>() }

    override fun createFragment() = subscriptionFragment
    
}
