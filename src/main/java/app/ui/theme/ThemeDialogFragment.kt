/*
 * Dialog with a radio group for picking a light, dark or system theme. Checking a button applies
 * the matching AppCompatDelegate night mode at once and saves the ThemeMode through the view
 * model. Observing the saved theme checks the matching button once the view exists. Before Android
 * 10 the system choice is stored as battery mode and its button is relabeled.
 */
package app.ui.theme

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.domain.model.ThemeMode
import com.app.mobile.R
import app.ui.binding.ModeSelectBaseBinding as DialogThemeBinding
import app.vpn2.ThemeViewModel
import org.koin.android.ext.android.inject

class ThemeDialogFragment : DialogFragment(), RadioGroup.OnCheckedChangeListener {

    private lateinit var binding: DialogThemeBinding

    private val viewModel: ThemeViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_theme, container, false)
        return binding.root
    }

    /**
     * The window size is set after super.onStart, once the dialog exists, so that it stretches to
     * full width while its height wraps the content.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    // Below Android 10 the "system" option falls back to battery saver mode
    private val isPreQ: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    private fun checkPreQ() = isPreQ

    /**
     * Ids other than the three buttons are ignored, so nothing is applied or saved for them.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.light -> setThemeMode(AppCompatDelegate.MODE_NIGHT_NO, ThemeMode.LIGHT)
            R.id.dark -> setThemeMode(AppCompatDelegate.MODE_NIGHT_YES, ThemeMode.DARK)
            R.id.system -> {
                if (isPreQ) setThemeMode(
                    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY,
                    ThemeMode.BATTERY
                )
                else setThemeMode(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
                    ThemeMode.SYSTEM
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is attached before observing. Checking a button from the saved state
        // therefore also runs onCheckedChanged, which re-applies and re-saves that mode.
        requireView().findViewById<RadioGroup>(R.id.modeGroup).setOnCheckedChangeListener(
            this
        )
        viewModel.getThemeState().observe(this) {
            // SYSTEM and BATTERY share one button; null or any other value selects light.
            when (it) {
                ThemeMode.LIGHT -> requireView().findViewById<RadioButton>(R.id.light)
                ThemeMode.DARK -> requireView().findViewById<RadioButton>(R.id.dark)
                ThemeMode.SYSTEM, ThemeMode.BATTERY -> requireView().findViewById<RadioButton>(R.id.system)
                else -> requireView().findViewById<RadioButton>(R.id.light)
            }.isChecked = true

            // Relabels the system button with the battery string on each delivered state, matching
            // what onCheckedChanged stores on these devices.
            if (checkPreQ()) {
                requireView().findViewById<RadioButton>(R.id.system).text =
                    getString(R.string.theme_battery)
            }
        }
    }

    /**
     * Applies the night mode first, then persists the choice; callers pass a matching Int mode and
     * ThemeMode pair.
     */
    private fun setThemeMode(mode: Int, themeMode: ThemeMode) {
        AppCompatDelegate.setDefaultNightMode(mode)
        viewModel.saveTheme(themeMode)
    }
}
