/*
 * Checks the options menu that OptionsMenu fills. It must hold four items with fixed ids and
 * titles, in order. Selecting report problem must open ACRA's crash report dialog, showing its
 * text and comment prompt. An item OptionsMenu did not add must be left unhandled.
 */
package app.ui

import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import com.app.mobile.R
import com.app.mobile.TestApp
import org.acra.CrashReportDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The options menu a hosting activity fills: its four items, and "report problem" through ACRA's dialog. */
@RunWith(RobolectricTestRunner::class)
// ACRA keeps the first Application it is given for the life of the process: a sandbox of its own gives it this test's.
@Config(instrumentedPackages = ["com.app.mobile", "org.acra"])
class OptionsMenuTest {

    /**
     * Collects the text of every TextView in the tree, depth first. EditText is matched first and
     * skipped, since it is also a TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is EditText -> emptyList()
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun fourItemsShowAndReportProblemOpensTheReportDialog() {
        val app = TestApp.prepare()
        // PopupMenu supplies a real Menu to fill without hosting an activity.
        val menu = PopupMenu(app, View(app)).menu
        val options = OptionsMenu(app, menu)
        // Ids 15, 20, 25 and 30 must come in this order, each with its string title.
        assertEquals(listOf(15 to R.string.generalsettings, 20 to R.string.securid_info, 25 to R.string.report_problem,
            30 to R.string.about_openconnect).map { (id, title) -> id to app.getString(title) },
            (0 until menu.size()).map { menu.getItem(it).run { itemId to title.toString() } })

        // Id 25 is report problem, and true means the menu handled it.
        assertTrue(options.onMenuItemSelected(menu.findItem(25)))
        // The dialog's start is polled for rather than read at once.
        val report = TestApp.await("report dialog") { shadowOf(app).nextStartedActivity }
        assertEquals(CrashReportDialog::class.java.name, report.component!!.className)
        Robolectric.buildActivity(CrashReportDialog::class.java, report).setup()
        val shown = texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(app.getString(R.string.problem_dialog_text),
            app.getString(R.string.problem_dialog_comment_prompt))))

        // An item with id 99 must return false, leaving it to the host.
        assertFalse(options.onMenuItemSelected(menu.add(Menu.NONE, 99, Menu.NONE, "other")))
    }
}
