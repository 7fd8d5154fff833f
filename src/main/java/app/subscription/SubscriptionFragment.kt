/*
 * Shows the subscription's start text, end text and days remaining, all taken from an injected
 * view model. onViewCreated sets the titles, wires back and pull-to-refresh, and subscribes to
 * three LiveData streams. The time-limit state goes to showSubscriptionState, which drives the
 * spinner and the loading, error and day-count texts. The other two streams fill the start and end
 * values directly.
 */
package app.subscription

import android.os.Bundle
import android.view.View
import app.binding.screen.main.BaseFragment
import app.ui.binding.DashboardBinding
import app.vpn2.TimeLimitViewModel as SubscriptionViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import com.app.mobile.R
import org.koin.android.ext.android.inject
import timber.log.Timber

class SubscriptionFragment : BaseFragment<DashboardBinding>() {
    /**
     * Koin resolves the view model lazily, on first access.
     */
    val viewModel: SubscriptionViewModel by inject()
    private var viewCache: HashMap<Int, View>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.includeStartDate.subscriptionTitle.text =
            getString(R.string.subscription_start_date)
        binding.includeEndDate.subscriptionTitle.text =
            getString(R.string.subscription_end_date)
        binding.backButton.setOnClickListener {
            activity?.finish()
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh reloads the limit, and the state observer turns the spinner off
            // again on success or error.
            viewModel.loadTimeLimit()
        }
        // Because observers are tied to viewLifecycleOwner, they stop with the view and never
        // touch a destroyed binding.
        viewModel.getTimeLimitState().observe(
            viewLifecycleOwner,
            { result ->
                showSubscriptionState(result)
            }
        )
        // This writes the same view that showSubscriptionState fills with loading or error text,
        // so whichever update arrives last is shown.
        viewModel.getTimeLimitText().observe(viewLifecycleOwner) {
            binding.includeStartDate.subscriptionValue.text = it
        }

        viewModel.getTimeRemainingText().observe(viewLifecycleOwner) {
            binding.includeEndDate.subscriptionValue.text = it
        }
    }

    //Fragment Lifecycle
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subscription
    }

    //View updates
    fun showSubscriptionState(result: Resource<Long>?) {
        // A null result leaves the screen unchanged.
        result?.let {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    binding.swipeRefresh.isRefreshing = true
                    binding.includeStartDate.subscriptionValue.text = getString(R.string.loading)
                    binding.includeEndDate.subscriptionValue.text = getString(R.string.loading)
                    binding.btnDaysRemaining.text = getString(R.string.loading)
                }
                ResourceStatus.SUCCESS -> {
                    // Success sets only the day count; the start and end values come from the two
                    // text observers.
                    binding.swipeRefresh.isRefreshing = false

                    val days = it.data
                    Timber.d("View Day= $days")

                    // Success with null data stops the spinner but leaves the loading text in
                    // place.
                    if (days != null) {
                        it.data?.toLong()?.let {
                            val text =
                                resources.getQuantityString(R.plurals.days_remaining, days.toInt(), days.toInt())
                            Timber.d("View Days text= $text")
                            binding.btnDaysRemaining.text = text
                        }

                    }
                }
                ResourceStatus.ERROR -> {
                    binding.swipeRefresh.isRefreshing = false
                    // The error state leaves the days button showing its previous text.
                    binding.includeStartDate.subscriptionValue.text =
                        getString(R.string.error_loading_date)
                    binding.includeEndDate.subscriptionValue.text =
                        getString(R.string.error_loading_date)
                }
            }
        }
    }
}
