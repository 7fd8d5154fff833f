package app.ui.intro.fragment

import android.widget.ImageView
import app.ui.binding.SpeedBaseBinding

// The intro page's icon under the name IntroFragment uses; the binding keeps it as img.

val SpeedBaseBinding.iconView: ImageView get() = img
