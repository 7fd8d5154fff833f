/*
 * Shows one intro page, choosing its headline, subtext and icon from the page position stored in
 * its arguments. Callers should create it with newInstance so the position is already in the
 * bundle when onViewCreated reads it. The three when blocks share the same mapping: 0 gives the
 * first page, 1 the second, and anything else the third.
 */
package app.ui.intro.fragment

import android.os.Bundle
import android.view.View
import app.binding.screen.main.BaseFragment
import app.ui.binding.SpeedBaseBinding
import com.app.mobile.R

class IntroFragment : BaseFragment<SpeedBaseBinding>() {

    companion object {
        const val KEY_POSITION = "position_key"

        fun newInstance(position : Int): IntroFragment {
            val fragment = IntroFragment()

            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Overwritten in onViewCreated before any text is chosen, so the initial value 1 never decides
     * what the page shows.
     */
    var position: Int? = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_intro
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 when the key is absent, and a missing arguments bundle leaves
        // position null. Null and any value other than 0 or 1 fall to the else branches, so
        // positions 2 and 7 both show the third page's texts and the VPN icon.
        position = arguments?.getInt(KEY_POSITION)

        binding.tvBig.text = when (position) {
            0 -> getString(R.string.intro_1_main_text)
            1 -> getString(R.string.intro_2_main_text)
            else -> getString(R.string.intro_3_main_text)
        }

        binding.tvSmall.text = when (position){
            0 -> getString(R.string.intro_1_sub_text)
            1 -> getString(R.string.intro_2_sub_text)
            else -> getString(R.string.intro_3_sub_text)
        }

        binding.iconView.setImageResource(when (position){
            0 -> R.drawable.ic_app_icon
            1 -> R.drawable.ic_anonymous
            else -> R.drawable.ic_vpn
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
