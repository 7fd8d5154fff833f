package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.cache.model.CachedServer
import app.ui.binding.DashboardFragmentBinding
import com.app.cache.db.AppDatabase
import com.app.mobile.R
import com.app.mobile.TestApp
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Issue 3: the data-binding and RxRoom stand-ins do their work on the project's own layouts and tables. */
@RunWith(RobolectricTestRunner::class)
class BindingAndRxRoomTest {

    @Test
    fun mapBindingsBindsSubscriptionLayoutWithItsIncludes() {
        val context = ContextThemeWrapper(TestApp.prepare(), R.style.AppTheme)
        val binding: DashboardFragmentBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_subscription, null, false)
        val root = binding.root

        assertSame(root.findViewById<View>(R.id.btn_days_remaining), binding.prevButton)
        assertSame(root.findViewById<View>(R.id.img_navigation), binding.backButton)
        assertSame(root.findViewById<View>(R.id.swipe_refresh), binding.swipeRefresh)
        assertSame(root.findViewById<View>(R.id.card), binding.rootLayout)
        // the two <include>s get their own bindings over their own views (slot 3 is the top one)
        assertSame(root.findViewById<View>(R.id.include_end_date), binding.subscriptionTop.root)
        assertSame(root.findViewById<View>(R.id.include_start_date), binding.subscriptionBottom.root)
        assertSame(binding.subscriptionTop.root.findViewById<View>(R.id.subscription_value), binding.subscriptionTop.value)
        assertSame(binding.subscriptionBottom.root.findViewById<View>(R.id.subscription_title), binding.subscriptionBottom.title)
    }

    @Test
    fun rxRoomReEmitsAfterWriteToWatchedTable() {
        TestApp.prepare()
        val dao = GlobalContext.get().get<AppDatabase>().logDao()
        val seen = LinkedBlockingQueue<List<CachedServer>>()
        val subscription = dao.observeServers().subscribe { seen.put(it) }

        assertEquals(emptyList<CachedServer>(), seen.poll(10, TimeUnit.SECONDS))
        Completable.fromAction { dao.insert(listOf(CachedServer("s1", "127.0.0.1", "Local", null, true))) }
            .subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf("s1"), seen.poll(10, TimeUnit.SECONDS)!!.map { it.id })
        subscription.dispose()
    }
}
