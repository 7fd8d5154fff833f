/*
 * Drives two screens under Robolectric. The logs screen lists the VPN service's log entries,
 * copies a row on long press and follows the timestamp_format preference. The subscription screen
 * loads the user's time limit and shows the start date, the end date and the days left, including
 * the loading and error states. The fields are built for each test instance, so every test gets
 * its own prepared app, service and gate. tearDown closes open screens, releases the gate and
 * resets the RxJava hooks, so background work that a test held back cannot stall the next test.
 */
package app.logs

import android.content.ClipboardManager
import android.preference.PreferenceManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.subscription.SubscriptionFragment
import app.subscription.btnDaysRemaining
import app.subscription.includeEndDate
import app.subscription.includeStartDate
import app.subscription.subscriptionValue
import app.util.DeviceUtils
import com.app.mobile.R
import com.app.mobile.TestApp
import com.app.mobile.logs.LogsActivity
import com.app.mobile.subscription.SubscriptionActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.app.mobile.TestApp.waitFor

/** The logs screen on the VPN service's log, the subscription screen on the time limit. */
@RunWith(RobolectricTestRunner::class)
class LogsAndSubscriptionTest {
    /**
     * Runs while the instance is built, before the service and the preferences below use the app.
     */
    private val app = TestApp.prepare()
    private val service = TestApp.vpnService()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Counted down in tearDown as well, so a background thread still parked on it can finish.
     */
    private val gate = CountDownLatch(1)

    @After
    fun tearDown() {
        TestApp.closeAll()
        gate.countDown()
        // Drops the io scheduler handler that the subscription test installs.
        RxJavaPlugins.reset()
    }


    /**
     * Opens the logs screen and gives it an idle pass, so the list is filled before the test reads
     * it.
     */
    private fun logs() = TestApp.open(LogsActivity::class.java)
        .also { TestApp.idle() }

    /**
     * The logs fragment sits in the activity's content container; b reaches its view binding.
     */
    private val LogsActivity.b get() = (supportFragmentManager.findFragmentById(android.R.id.content) as LogsFragment).binding
    private val LogsActivity.list get() = b.list

    /**
     * Renders every row through the adapter and reads its text. The result is a snapshot, so it is
     * called again after each change.
     */
    private fun rows(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }

    @Test
    fun logsShowTheServiceLogInThePreferredFormat() {
        // Logged before the screen opens, so the list must show entries the service already holds.
        service.log("Opening connection")
        val screen = logs()
        val list = screen.list
        // The default format puts hh:mm:ss before the message. The message argument prints every
        // row if the check fails.
        assertTrue(rows(list).toString(), rows(list).single().matches(Regex("\\d\\d:\\d\\d:\\d\\d Opening connection")))

        // An entry logged while the screen is open reaches the same list, raising the count to 2.
        service.log("Connected")
        screen.b.closeButton.performClick()
        TestApp.idle()
        assertEquals(2, list.adapter.count)

        val row = list.adapter.getView(1, null, list)
        // A long press on the second row must copy its text to the clipboard and show the
        // copied_entry toast.
        list.onItemLongClickListener.onItemLongClick(list, row, 1, 1)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals((row as TextView).text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copied_entry), ShadowToast.getTextOfLatestToast())

        screen.b.backButton.performClick()
        assertTrue(screen.isFinishing)

        // commit writes the preference at once, so the next screen opened reads the long format.
        prefs.edit().putString("timestamp_format", "long").commit()
        val long = logs().list
        // The long format puts year-month-day before the time.
        assertTrue(rows(long)[0].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d Opening connection")))

        // Clearing the service's log empties the list that is already open and shows its empty
        // view.
        service.resetLogs()
        TestApp.idle()
        assertEquals(0, long.adapter.count)
        assertEquals(View.VISIBLE, long.emptyView.visibility)
    }

    @Test
    fun subscriptionShowsDatesAndDaysLeftAndReloads() {
        val day = TimeUnit.DAYS.toMillis(1)
        // Ten days back minus half a day leaves 9.5 days elapsed. Of the 31-day span checked
        // below, 21.5 days remain, which must show as 21.
        val start = System.currentTimeMillis() - 10 * day + day / 2
        val device = DeviceUtils(app).getDeviceId()
        // Stores the credentials as a JSON string under VPN_AUTH, so the screen asks for user2's
        // time limit.
        prefs.edit().putString("VPN_AUTH", "{\"username\":\"user2\",\"password\":\"pass2\"}").commit()
        TestApp.seed("timelimit/$device/user2", mapOf("username" to "user2", "deviceId" to device, "timeStart" to start))
        // Every io task runs on a new thread that waits on gate, so the loading text stays until
        // gate is counted down.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { r -> Thread { gate.await(); r.run() }.start() } }

        val screen = TestApp.open(SubscriptionActivity::class.java)
        val b = (screen.supportFragmentManager.findFragmentById(android.R.id.content) as SubscriptionFragment).binding
        val loading = app.getString(R.string.loading)
        // While the work is held back, all three fields show the loading text.
        assertEquals(listOf(loading, loading, loading),
            listOf(b.btnDaysRemaining.text, b.includeStartDate.subscriptionValue.text, b.includeEndDate.subscriptionValue.text))
        gate.countDown()
        // Picks the plural form of days_remaining for a count of 21.
        val days = app.resources.getQuantityString(R.plurals.days_remaining, 21, 21)
        waitFor("days") { b.btnDaysRemaining.text == days }
        // Dates are formatted in the device locale, and the end date is the start plus 31 days.
        val date = SimpleDateFormat("d MMM, yyyy", Locale.getDefault())
        assertEquals(date.format(start), b.includeStartDate.subscriptionValue.text)
        assertEquals(date.format(start + 31 * day), b.includeEndDate.subscriptionValue.text)
        assertTrue(!b.swipeRefresh.isRefreshing)

        // Swiping down reloads; a time limit that cannot be read shows the error text.
        TestApp.seed("timelimit/$device/user2", "broken")
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reflection fetches
        // it, so the test can trigger a reload without a gesture.
        val swipe = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (swipe.get(b.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Days left goes back to the loading text at once, before the failing read completes.
        assertEquals(loading, b.btnDaysRemaining.text)
        val error = app.getString(R.string.error_loading_date)
        waitFor("error") { b.includeStartDate.subscriptionValue.text == error && b.includeEndDate.subscriptionValue.text == error }

        b.backButton.performClick()
        assertTrue(screen.isFinishing)
    }
}
