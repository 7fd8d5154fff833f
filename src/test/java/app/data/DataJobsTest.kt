/*
 * Runs the app's data layer through the use cases, view models and database that Koin supplies,
 * under Robolectric. Each test seeds the remote database through TestApp.seed, resolves what it
 * needs from Koin's global context, and blocks on the resulting Rx stream or LiveData until a
 * value arrives or a timeout fails the test. Room reads go through io, because Room refuses
 * queries on the main thread. setUp must run TestApp.prepare before every test, since every test
 * resolves objects from Koin.
 */
package app.data

import app.domain.interactor.server.GetLastConnectedServer
import app.domain.interactor.server.GetServers
import app.domain.interactor.server.SetLastConnectedServer
import app.domain.interactor.timelimit.GetTimeLimit
import app.domain.model.Server
import app.domain.model.TimeLimit
import app.domain.model.VpnAuth
import app.domain.settings.SetVpnUseCase
import app.resource.Resource
import app.resource.ResourceStatus
import app.view.AnnouncementView
import app.vpn2.TimeLimitViewModel
import app.vpn2.VpnViewModel
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import app.cache.model.CachedAnnouncement
import com.app.cache.db.AppDatabase
import com.app.mobile.TestApp
import com.app.remote.model.TimeLimitModel
import durdinapps.rxfirebase2.RxFirebaseDatabase
import app.data.service.FirebaseFactory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.util.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import com.app.mobile.TestApp.await

/** The data jobs through the use cases and view models that Koin gives the app. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    /**
     * The reified type picks which Koin definition is returned, so each call site names only the
     * type it wants.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
    /**
     * Blocks for the first item and fails with a TimeoutException after 10 seconds, so a stream
     * that never emits cannot hang the test.
     */
    private fun <T> Observable<T>.first(): T = timeout(10, TimeUnit.SECONDS).blockingFirst()
    /**
     * One day in milliseconds, 86,400,000. The Long keeps 40 * day below from overflowing:
     * 3,456,000,000 is above Int's maximum of 2,147,483,647.
     */
    private val day = 24 * 3600 * 1000L
    /** Room refuses queries on the main thread. */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Builds one server node in the shape the remote database holds. Every server shares the
     * loopback address, so only the id and the name tell rows apart.
     */
    private fun server(id: String, name: String) = mapOf("id" to id, "serverIpAddress" to "127.0.0.1", "serverName" to name)


    /**
     * Gives the data only once the resource has reached SUCCESS. A loading or error state, or a
     * LiveData with no value yet, gives null, so callers can poll until it is non-null.
     */
    private fun <T> LiveData<Resource<T>>.success(): T? =
        value?.takeIf { it.status == ResourceStatus.SUCCESS }?.data

    @Before
    fun setUp() {
        // Every test below resolves objects from Koin, so this has to run first.
        TestApp.prepare()
    }

    @Test
    fun serverListGoesFromRemoteThroughLocalTableToDomain() {
        // The filter skips any emission of another size and waits until the use case emits both
        // seeded servers.
        TestApp.seed("servers", mapOf("a" to server("a", "Alpha"), "b" to server("b", "Beta")))
        val servers = koin<GetServers>().buildUseCaseSingle(null).filter { it.size == 2 }.first()

        // Compared as sets, so the order in which rows come back does not matter.
        assertEquals(setOf(Server("a", "127.0.0.1", "Alpha"), Server("b", "127.0.0.1", "Beta")), servers.toSet())
        // The same ids must also land in Room's servers table, which is read off the main thread
        // through io.
        assertEquals(setOf("a", "b"), io { koin<AppDatabase>().serverDao().getAll() }.map { it.id }.toSet())
    }

    @Test
    fun lastConnectedServerIsStampedOrRandomActiveOne() {
        TestApp.seed("servers", mapOf("a" to server("a", "Alpha"), "b" to server("b", "Beta")))
        // Loads the list first, so the local table holds both servers before the last-connected
        // lookup runs.
        koin<GetServers>().buildUseCaseSingle(null).filter { it.size == 2 }.first()
        val getLast = koin<GetLastConnectedServer>()
        // With nothing stamped yet, the lookup may return either server, so only membership is
        // checked.
        assertTrue(getLast.buildUseCaseSingle(null).first().id in setOf("a", "b"))

        // Stamps b, then a. The second pass shows that the newer stamp wins over the older one.
        for (chosen in listOf(Server("b", "127.0.0.1", "Beta"), Server("a", "127.0.0.1", "Alpha"))) {
            koin<SetLastConnectedServer>().buildUseCaseCompletable(SetLastConnectedServer.Params(chosen))
                .subscribeOn(Schedulers.io()).blockingAwait(10, TimeUnit.SECONDS)
            // A short pause so the two stamps are not taken at the same moment.
            Thread.sleep(5)
            assertEquals(chosen, getLast.buildUseCaseSingle(null).first())
        }
        // After the loop, every stored server carries a stamp and counts as active.
        assertTrue(io { koin<AppDatabase>().serverDao().getAll() }.all { it.isActive() && it.lastConnected != null })
    }

    @Test
    fun timeLimitIsCreatedWithServerTimeForAUserOnly() {
        // Seeds null at bob's node, so no time limit exists for him on this device yet.
        TestApp.seed("timelimit/test-device/bob", null)
        val getTimeLimit = koin<GetTimeLimit>()

        // This reading and the later currentTimeMillis bracket the stored timeStart. That shows
        // timeStart was set while this test ran.
        val before = System.currentTimeMillis()
        val created = getTimeLimit.buildUseCaseSingle(GetTimeLimit.Params("bob", "test-device")).first()
        assertEquals("bob" to "test-device", created.username to created.deviceId)
        // Reads the node straight back from Firebase to see what the use case wrote.
        val stored = RxFirebaseDatabase.observeValueEvent(FirebaseFactory.getDatabase().getReference("timelimit/test-device/bob"))
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        val serverTime = stored.getValue(TimeLimitModel::class.java)!!.timeStart
        assertTrue(serverTime >= before && serverTime <= System.currentTimeMillis())
        // no user yet: nothing is created, and the empty limit counts as expired (0 days)
        assertEquals(TimeLimit("", "", 0, false), getTimeLimit.buildUseCaseSingle(GetTimeLimit.Params("", "test-device")).first())
    }

    @Test
    fun daysLeftStopAtZeroOnceTheLimitHasRunOut() {
        // Saves carol's credentials, so the view model asks for her time limit.
        koin<SetVpnUseCase>().buildUseCaseCompletable(SetVpnUseCase.Params(VpnAuth("carol", "secret"))).blockingAwait()
        val device = koin<DeviceUtils>().getDeviceId()
        // The start lies 40 days back, past the limit, so the days-left count would go below zero
        // unless it is held at 0.
        TestApp.seed("timelimit/$device/carol", mapOf("username" to "carol", "deviceId" to device, "timeStart" to System.currentTimeMillis() - 40 * day))
        assertEquals(0L, await { koin<TimeLimitViewModel>().getTimeLimitState().success() })
    }

    @Test
    fun firstRemoteAnnouncementIsSavedAndReachesViewModel() {
        // Builds an announcement node. versionCode is a string, matching the String field
        // AnnouncementView is compared with.
        val announcement = { id: String, title: String ->
            mapOf("id" to id, "title" to title, "message" to "m-$id", "isUpdate" to true, "versionCode" to "7")
        }
        TestApp.seed("announcements", mapOf("n1" to announcement("n1", "First"), "n2" to announcement("n2", "Second")))
        val viewModel = koin<VpnViewModel>()
        // announcementState is read through reflection on the private field, so renaming the field
        // breaks this test.
        val field = VpnViewModel::class.java.getDeclaredField("announcementState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val state = field.get(viewModel) as LiveData<Resource<AnnouncementView>>

        // Of the two seeded announcements, only n1 reaches the view model and the cache.
        assertEquals(AnnouncementView("n1", "First", "m-n1", true, "7"), await { state.success() })
        val dao = koin<AppDatabase>().announcementDao()
        assertEquals(listOf("n1"), dao.observeAll().first().map { it.id })
        // A later announcement is kept beside it, and the cache lists both.
        dao.insert(CachedAnnouncement("n3", "Third", "m-n3", false, "8")).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf("n1", "n3"), dao.observeAll().first().map { it.id })
    }

    @Test
    fun databaseFromAnOlderVersionIsUpgradedWithItsServers() {
        // The file name has to match the one AppDatabase is opened with. The file is created
        // before Koin builds the database, so Room finds it as an existing database.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("AppDatabase").apply { parentFile!!.mkdirs() }
        // Writes the old schema: servers lacks the dateLastConnected and active columns that the
        // query below reads.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE servers (server_id TEXT NOT NULL, ipAddress TEXT NOT NULL, serverName TEXT NOT NULL, PRIMARY KEY(server_id))")
            db.execSQL("CREATE TABLE announcement (announcement_id TEXT NOT NULL, title TEXT NOT NULL, message TEXT NOT NULL, " +
                "isUpdate INTEGER NOT NULL, versionCode TEXT NOT NULL, PRIMARY KEY(announcement_id))")
            db.execSQL("INSERT INTO servers VALUES ('old', '127.0.0.1', 'Old')")
            // Marks the file as schema version 1, so Room has to upgrade it when it opens the
            // file.
            db.version = 1
        }
        val database = koin<AppDatabase>()
        // The app's own query answers; the old row stays, with no date and not active until the next server list.
        assertEquals(emptyList<Any>(), io { database.serverDao().getAll() })
        // Raw SQL reads the upgraded row, which getAll leaves out. The new columns must exist,
        // holding a null date and an active value of 0.
        val row = database.openHelper.readableDatabase.query("SELECT server_id, dateLastConnected, active FROM servers")
            .use { it.moveToFirst(); listOf(it.getString(0), it.isNull(1), it.getInt(2)) }
        assertEquals(listOf("old", true, 0), row)
    }
}
