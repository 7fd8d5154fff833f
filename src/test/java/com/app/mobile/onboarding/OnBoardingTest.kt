/*
 * Launches OnBoardingActivity with Robolectric and checks its intro pages, the first_time
 * preference and the theme dialog reached from the login and connection screens. launch returns
 * the activity together with the OnBoardingFragment placed in android.R.id.content; tests wait for
 * that fragment's root to turn visible before using it, and assertLoginOpened checks that the
 * screen finished and started LoginActivity. The default night mode is static, so it is reset
 * before each test, and every opened screen is ended after it. The theme test also changes
 * Build.VERSION.SDK_INT for the whole process and sets it again in a finally block.
 */
package com.app.mobile.onboarding

import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.domain.model.ThemeMode
import app.ui.intro.fragment.IntroFragment
import app.ui.onboarding.OnBoardingFragment
import app.ui.onboarding.btnGo
import app.ui.onboarding.btnSkip
import app.ui.onboarding.imgArrow
import app.ui.onboarding.viewPager
import app.ui.theme.ThemeDialogFragment
import com.app.mobile.R
import com.app.mobile.TestApp
import com.app.mobile.connection.ConnectionActivity
import com.app.mobile.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import com.app.mobile.TestApp.waitFor

/** The launcher's onboarding pages, the first-launch flag and the theme dialog. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {

    /**
     * Runs for each new test instance, so every test has the device id set before any screen
     * opens.
     */
    private val app = TestApp.prepare()
    /**
     * A getter, so each read fetches the default preferences again rather than holding one object
     * from construction.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun closeScreens() = TestApp.closeAll()

    /**
     * AppCompat's default night mode outlives a test, and the theme test leaves it at battery
     * mode.
     */
    @Before
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)


    private fun launch(): Pair<OnBoardingActivity, OnBoardingFragment> {
        val activity = TestApp.open(OnBoardingActivity::class.java, Intent(app, OnBoardingActivity::class.java))
        // The cast fails if the activity put anything other than OnBoardingFragment in the content
        // container.
        return activity to activity.supportFragmentManager.findFragmentById(android.R.id.content) as OnBoardingFragment
    }

    private fun assertLoginOpened(activity: OnBoardingActivity) {
        waitFor { activity.isFinishing }
        // The start is read from the application's shadow, which records starts from its
        // activities; reading it also removes it.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun firstLaunchShowsThreeIntroPagesAndTheArrowLeadsToGo() {
        val (activity, fragment) = launch()
        val binding = fragment.binding
        // The root is shown only on a first launch; a later launch keeps it GONE, as the skip test
        // checks.
        waitFor { binding.root.visibility == View.VISIBLE }
        assertEquals(3, binding.viewPager.adapter!!.count)
        val pages = listOf(
            Triple(R.string.intro_1_main_text, R.string.intro_1_sub_text, R.drawable.ic_app_icon),
            Triple(R.string.intro_2_main_text, R.string.intro_2_sub_text, R.drawable.ic_anonymous),
            Triple(R.string.intro_3_main_text, R.string.intro_3_sub_text, R.drawable.ic_vpn))
        pages.forEachIndexed { position, (big, small, icon) ->
            assertEquals(position, binding.viewPager.currentItem)
            assertEquals(3, binding.dotsLayout.childCount)
            // The pager can hold neighbouring pages as children at once, so the page is picked by
            // its position field rather than by list index.
            val page = fragment.childFragmentManager.fragments.filterIsInstance<IntroFragment>().single { it.position == position }
            assertEquals(app.getString(big), page.binding.tvBig.text.toString())
            assertEquals(app.getString(small), page.binding.tvSmall.text.toString())
            // createdFromResId tells which drawable resource the image was loaded from.
            assertEquals(icon, shadowOf(page.binding.img.drawable).createdFromResId)
            val last = position == 2
            assertEquals(last, binding.btnGo.visibility == View.VISIBLE)
            assertEquals(!last, binding.imgArrow.visibility == View.VISIBLE)
            assertEquals(!last, binding.btnSkip.visibility == View.VISIBLE)
            // The last page has no arrow; it is left through the Go button below.
            if (!last) binding.imgArrow.performClick()
            TestApp.idle()
        }
        binding.btnGo.performClick()
        assertLoginOpened(activity)
    }

    @Test
    fun skipMarksFirstLaunchDoneAndLaterLaunchesGoStraightToLogin() {
        val (activity, fragment) = launch()
        waitFor { fragment.binding.root.visibility == View.VISIBLE }
        fragment.binding.btnSkip.performClick()
        assertLoginOpened(activity)
        // first_time defaults to true, so only a stored false passes here.
        assertFalse(prefs.getBoolean("first_time", true))

        val (later, laterFragment) = launch()
        assertLoginOpened(later)
        assertEquals(View.GONE, laterFragment.binding.root.visibility)
    }

    @Test
    fun themeDialogFromLoginAndConnectionAppliesAndSavesTheModeForTheNextStart() {
        // Opens the dialog from the screen's theme button and waits until the saved mode is checked.
        fun openDialog(screen: Class<out AppCompatActivity>, checked: Int): RadioGroup {
            val activity = TestApp.open(screen, Intent(app, screen))
            TestApp.idle()
            activity.findViewById<View>(R.id.img_theme).performClick()
            TestApp.idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ThemeDialogFragment>().single()
            val group = dialog.requireView().findViewById<RadioGroup>(R.id.modeGroup)
            // The dialog checks the saved mode after it opens: light when nothing is saved, dark
            // once dark was chosen on the login screen.
            waitFor { group.checkedRadioButtonId == checked }
            return group
        }
        fun choose(group: RadioGroup, id: Int, mode: Int, saved: ThemeMode) {
            group.findViewById<RadioButton>(id).performClick()
            // The night mode changes as soon as the button is clicked, while the preference is
            // written later, hence the wait below.
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            // The mode is stored as its ThemeMode ordinal under theme; -1 matches no ordinal, so a
            // missing value keeps waiting.
            waitFor { prefs.getInt("theme", -1) == saved.ordinal }
        }

        val login = openDialog(LoginActivity::class.java, R.id.light) // nothing saved yet reads as light
        choose(login, R.id.system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, ThemeMode.SYSTEM)
        choose(login, R.id.dark, AppCompatDelegate.MODE_NIGHT_YES, ThemeMode.DARK)

        // Below Android 10 "system" is the battery saver mode.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        // SDK_INT is a static field shared by the whole run, so it is set again in finally even
        // when an assertion fails.
        try {
            val connection = openDialog(ConnectionActivity::class.java, R.id.dark)
            // At this level the system choice is labelled theme_battery and maps to
            // MODE_NIGHT_AUTO_BATTERY.
            assertEquals(app.getString(R.string.theme_battery), connection.findViewById<RadioButton>(R.id.system).text.toString())
            choose(connection, R.id.system, AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, ThemeMode.BATTERY)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }

        // Clearing the mode first means only the launch below can bring battery mode back, from
        // the saved preference.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        launch()
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY }
    }
}
