/*
 * Click handler that moves the given onboarding fragment's pager one page forward.
 */
package app.ui.onboarding

class OnNextClickListener(private val fragment: OnBoardingFragment) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        fragment.binding.viewPager.let {
            it.setCurrentItem(it.currentItem + 1)
        }
    }
}
