package app.subscription

import android.widget.Button
import android.widget.TextView
import app.ui.binding.DashboardBinding
import app.ui.binding.SubscriptionBinding

// The subscription screen's views under the names of their layout ids (fragment_subscription and
// include_subscription); the binding classes keep them under other field names.

val DashboardBinding.includeStartDate: SubscriptionBinding get() = subscriptionBottom
val DashboardBinding.includeEndDate: SubscriptionBinding get() = subscriptionTop
val DashboardBinding.btnDaysRemaining: Button get() = prevButton

val SubscriptionBinding.subscriptionTitle: TextView get() = title
val SubscriptionBinding.subscriptionValue: TextView get() = value
