package app.ui.onboarding

import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.ui.binding.TutorialBinding

// The onboarding screen's views under the names of their layout ids (fragment_onboarding); the
// binding class keeps them under other field names.

val TutorialBinding.btnGo: Button get() = nextButton
val TutorialBinding.btnSkip: Button get() = prevButton
val TutorialBinding.imgArrow: Button get() = skipButton
val TutorialBinding.viewPager: ViewPager get() = pager
