/*
 * Supplies the three intro pages to a ViewPager by creating an IntroFragment for each position
 * from 0 to 2. Only the visible page reaches the resumed state.
 */
package app.ui.intro.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.intro.fragment.IntroFragment

class IntroPagerAdapter(fragmentManager: FragmentManager) :
  FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 3

    override fun getItem(position: Int): Fragment = IntroFragment.newInstance(position)
}
