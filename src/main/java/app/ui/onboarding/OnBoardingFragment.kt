/*
 * Shows a three-page onboarding pager whose visibility depends on a first-time flag from the view
 * model, and applies the stored theme as the app's night mode. onCreate subscribes to both
 * LiveData sources. onViewCreated binds the pager, draws the page indicator dots and hides the
 * root until a state arrives. Each page change redraws the dots, and on the last page the arrow
 * and skip controls are swapped for the go button. A successful false flag sends the user to the
 * login screen.
 */
package app.ui.onboarding

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.getColorOrThrow
import androidx.viewpager.widget.ViewPager
import app.domain.model.ThemeMode
import com.app.mobile.R
import app.ui.binding.TutorialBinding as FragmentOnboardingBinding
import app.ui.intro.adapter.IntroPagerAdapter
import app.binding.screen.main.BaseFragment
import app.ui.navigation.Navigator
import com.app.mobile.utils.hide
import com.app.mobile.utils.show
import com.app.mobile.onboarding.OnBoardingActivity
import app.vpn2.FirstTimeViewModel as OnBoardingViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import org.koin.android.ext.android.inject
import timber.log.Timber

class OnBoardingFragment : BaseFragment<FragmentOnboardingBinding>() {

    private val viewModel: OnBoardingViewModel by inject()
    private val navigator: Navigator by inject()

    /**
     * Only onPageSelected acts; the scroll callbacks are required by the interface but left empty.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                addDots(position)
                // Index 2 is the last of the three pages that addDots draws, so only there does
                // the go button replace the arrow and skip controls.
                if (position == 2) {
                    binding.btnGo.visibility = android.view.View.VISIBLE
                    binding.imgArrow.visibility = android.view.View.GONE
                    binding.btnSkip.visibility = android.view.View.GONE
                } else {
                    binding.btnGo.visibility = android.view.View.GONE
                    binding.imgArrow.visibility = android.view.View.VISIBLE
                    binding.btnSkip.visibility = android.view.View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getFirstTimeState().observe(
            this,
        ) {
            // Null states are skipped, so the root stays as onViewCreated left it until a real
            // state arrives.
            if (it != null) handleViewState(it)
        }
        viewModel.themeMode.observe(this, object : Function1<ThemeMode?, Unit>{
            override fun invoke(mode: ThemeMode?) {
                // Maps the stored theme to an AppCompatDelegate night mode, with null or any
                // unmatched value falling back to MODE_NIGHT_NO, and sets it as the default night
                // mode.
                when(mode){
                    ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                    ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                    ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    ThemeMode.BATTERY -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                    else -> AppCompatDelegate.MODE_NIGHT_NO
                }.run {
                    AppCompatDelegate.setDefaultNightMode(this)
                }
            }})
    }

    /**
     * Rebuilds all three indicator dots on every call. It clears the layout, adds bullets tinted
     * with colorAccent, then recolors the dot at position with colorSecondary. For position 1,
     * dots 0 and 2 keep the accent color and dot 1 gets the secondary one. Position must be 0 to 2
     * or the final lookup goes out of bounds.
     */
    private fun addDots(position: Int) {
        val dots = Array(3) { TextView(context) }
        binding.dotsLayout.removeAllViews()

        for (i in dots.indices) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dots[i].text = Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_LEGACY)
            } else {
                dots[i].text = Html.fromHtml("&#8226;")
            }
            dots[i].textSize = 35F
            dots[i].setTextColor(
                context?.obtainStyledAttributes(null, intArrayOf(R.attr.colorAccent))
                    ?.run {
                        // The styled attribute array is recycled after reading. getColorOrThrow
                        // throws if the theme does not define the attribute.
                        val color = getColorOrThrow(0)
                        recycle()
                        color
                    } ?: return
            )
            binding.dotsLayout.addView(dots[i])
        }

        dots[position].setTextColor(
            context?.obtainStyledAttributes(null, intArrayOf(R.attr.colorSecondary))
                ?.run {
                    val color = getColorOrThrow(0)
                    recycle()
                    color
                } ?: return
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // variable id 1 of the generated BR class
        binding.setVariable(1, viewModel)
        binding.viewPager.apply {
            // The adapter uses childFragmentManager, so the page fragments are nested in this
            // fragment's lifecycle.
            adapter = IntroPagerAdapter(childFragmentManager)
            addOnPageChangeListener(pageChangeListener)
        }
        // Draws the indicator for the initial page 0; onPageSelected handles later pages.
        addDots(0)
        binding.btnGo.visibility = android.view.View.GONE
        binding.imgArrow.setOnClickListener(OnNextClickListener(this))
        // Stays hidden until handleViewState receives a non-loading state whose data is exactly
        // true.
        binding.root.hide()
    }

    private fun handleViewState(state: Resource<Boolean>) {
        val root = binding.root
        when {
            // The root is visible only when not loading and data is true; null or false data keeps
            // it hidden. For example, an ERROR with data true still shows it.
            state.status == ResourceStatus.LOADING || state.data != true -> root.hide()
            else -> root.show()
        }
        when (state.status) {
            ResourceStatus.SUCCESS -> {
                Timber.d("Done...")
                // Only a successful false flag navigates. The cast throws if the fragment is not
                // hosted by OnBoardingActivity.
                if(state.data==false) {
                    navigator.openLogin(activity as OnBoardingActivity)
                }
            }
            ResourceStatus.LOADING -> Timber.d("Loading...")
            ResourceStatus.ERROR -> Timber.e("Error...")
            else -> { /* ignore */
            }
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_onboarding
}
