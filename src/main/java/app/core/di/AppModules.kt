/*
 * Builds the app's Koin dependency graph in three modules: one for view models, one for the data
 * layer (repositories, remote and cache sources, mappers, use cases, the Room database,
 * preferences and Firebase), and one for navigation helpers and fragments. Koin creates each
 * definition lazily, when something first asks for its type, so declaration order inside a module
 * does not matter. Every bare get() is resolved by the declared type of the constructor parameter
 * it fills, so each of those types must be defined in one of the loaded modules or resolution
 * fails at injection time. Interfaces are bound by fetching the concrete singleton, so the
 * interface and the concrete type share one object.
 */
package app.core.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.room.Room
import app.cache.prefs.CachePreferences
import app.data.repository.AnnouncementRepository as AnnouncementCache
import app.data.cache.ConfigCacheSource
import app.data.server2.ServerCache
import app.ui.navigation.ColorPalette
import app.ui.navigation.Navigator
import app.servers.ConnectionFragment
import app.logs.LogsFragment
import app.ui.onboarding.OnBoardingFragment
import app.ui.intro.fragment.IntroFragment
import app.subscription.SubscriptionFragment
import app.ui.theme.ThemeDialogFragment
import app.data.announcement.AnnouncementDataSource
import app.data.announcement.AnnouncementLocalSource
import app.cache.mapper.AnnouncementMapper as AnnouncementEntityMapper
import app.data.mapper.AnnouncementMapper
import app.data.mapper2.AnnouncementMapper as AnnouncementRemoteMapper
import app.data.AnnouncementRepository as AnnouncementRemoteSource
import app.data.announcement2.AnnouncementDataStoreFactory
import app.data.announcement2.CacheAnnouncementDataStore
import app.data.announcement2.RemoteAnnouncementDataStore
import app.data.announcement.AnnouncementRepositoryImpl
import app.data.config.ConfigRepositoryImpl
import app.data.server.ServersRepositoryImpl as ServerRepositoryImpl
import app.data.timelimit.TimeLimitRepositoryImpl
import app.domain.repository.VpnAuthRepository
import app.data.repository.ServerRepository as ServerDataSource
import app.cache.mapper.ServerMapper as ServerEntityMapper
import app.data.mapper.ServerMapper
import app.data.mapper2.ServerMapper as ServerRemoteMapper
import app.data.ServerRepository as ServerRemoteSource
import com.google.gson.Gson
import app.data.server2.ServerRemote as RemoteServerDataStore
import app.domain.cache.GetCacheUseCase as GetAnnouncements
import app.viewmodel.LoginValidator
import app.domain.repository.AnnouncementRepository
import app.domain.executor.PostExecutionThread
import app.domain.repository.ServerRepository
import app.domain.repository.TimeLimitRepository
import app.domain.interactor.server.GetLastConnectedServer
import app.domain.interactor.server.GetServers
import app.domain.interactor.server.SetLastConnectedServer
import app.domain.settings.GetConfigMapUseCase
import app.domain.settings.GetConfigUseCase
import app.domain.settings.GetMainConfigUseCase
import app.domain.settings.SetFirstTimeUseCase
import app.domain.settings.SetThemeUseCase
import app.domain.settings.SetVpnUseCase
import app.domain.interactor.timelimit.GetTimeLimit
import app.vpn2.FirstTimeViewModel
import app.vpn2.LoginViewModel
import app.vpn2.ThemeViewModel
import app.vpn2.TimeLimitViewModel
import app.vpn2.VpnViewModel
import app.data.config.ThemeModeSource
import app.mapper2.ServerMapper as ServerItemMapper
import app.data.mapper.ThemeModeMapper
import app.ui.navigation.MainThreadSchedulerProvider
import app.util.DeviceUtils
import app.util.TimeUtils
import app.data.timelimit2.TimeLimitRemoteHolder
import app.data.service.FirebaseFactory
import app.data.server2.ServerSource
import app.data.timelimit.TimeLimitGenerator
import app.data.service.AnnouncementService
import app.data.service.ServerService
import app.data.service.TimeLimitService
import app.data.cache.ConfigCacheHolder
import com.google.firebase.FirebaseApp
import com.app.cache.db.AppDatabase
import app.cache.support.ServerMigrations
import app.data.TimeLimitRepository as TimeLimitRemoteImpl
import app.data.repository.AppSettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Holds the module definitions as properties, ready to be passed to Koin when it starts.
 */
object AppModules {
    /**
     * Most entries use viewModel, so Koin creates each one through the Android ViewModel machinery
     * and the owning screen's ViewModelStore keeps and clears it.
     */
    val coreModule = module {

        viewModel {
            // The twelve get() calls follow VpnViewModel's constructor order. Adding or removing a
            // constructor parameter needs a matching change here and a definition for the new
            // type.
            VpnViewModel(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        viewModel {
            FirstTimeViewModel(get(), get(), get())
        }
        viewModel {
            LoginViewModel(androidContext(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        // Declared single rather than viewModel, so one instance lasts as long as the Koin
        // container and every injector shares it. No ViewModelStore owns it, so clearing a screen
        // does not call its onCleared.
        single {
            TimeLimitViewModel(get(), get(), get(), get(), get())
        }
        viewModel {
            ThemeViewModel(get(), get())
        }
    }

    /**
     * Most entries are singles. Use cases and small utilities are factories, so each injection
     * gets a new instance.
     */
    val dataModule = module {


        // Created fresh on every injection because it is a factory.
        factory {
            TimeUtils()
        }
        factory {
            // Takes the application context from Koin's androidContext(), which is only available
            // when Koin was started with a context.
            DeviceUtils(androidContext())
        }


        // single keeps one instance per Koin container, shared by every class that injects this
        // type. Use cases are factories instead: each view model gets its own and disposes it
        // when cleared, which leaves the other view models' requests running.
        factory {
            GetTimeLimit(get(), get())
        }
        // Binds the interface to the TimeLimitRepositoryImpl singleton defined below, so the
        // interface and the concrete type share one object. Removing the concrete definition
        // breaks this lookup.
        single<TimeLimitRepository> {
            get<TimeLimitRepositoryImpl>()
        }
        single {
            AnnouncementRemoteSource(get(), get())
        }
        single {
            ServerRemoteSource(get(), get())
        }
        single {
            TimeLimitService(get(), get())
        }
        single {
            TimeLimitRepositoryImpl(get(), get(), get())
        }
        single {
            ServerRemoteMapper()
        }
        single {
            TimeLimitGenerator()
        }
        factory {
            GetServers(get(), get())
        }
        factory {
            GetLastConnectedServer(get(), get())
        }
        factory {
            SetLastConnectedServer(get(), get())
        }
        factory {
            GetAnnouncements(get(), get())
        }
        single {
            LoginValidator(androidContext())
        }

        // Same binding pattern: ServerRepository resolves to the single ServerRepositoryImpl
        // instance.
        single<ServerRepository> {
            get<ServerRepositoryImpl>()
        }
        single {
            ServerRepositoryImpl(get(), get())
        }
        single {
            ThemeModeMapper()
        }
        single {
            AnnouncementMapper()
        }
        single {
            AnnouncementEntityMapper()
        }
        single {
            AnnouncementRemoteMapper()
        }
        single {
            ServerMapper()
        }
        single {
            // Builds the database once and names its file after the class's simple name. Only the
            // 1→2 and 2→3 migrations are registered, so raising the schema version needs a new
            // migration added here, or Room throws when it opens an older database.
            Room.databaseBuilder(androidContext(), AppDatabase::class.java, AppDatabase::class.java.simpleName)
                .addMigrations(ServerMigrations.MIGRATION_1_2, ServerMigrations.MIGRATION_2_3).build()
        }

        single {
            // The explicit type argument selects the data-layer ServerRepository, which is
            // imported under the ServerDataSource alias to tell it apart from the domain interface
            // of the same name.
            ServerCache(get<ServerDataSource>())
        }
        single {
            ServerEntityMapper()
        }
        single {
            ServerService(get(), get())
        }
        single {
            ServerSource(get(), get())
        }
        single {
            ConfigCacheHolder(get())
        }
        single {
            // Explicit type: the aliased data-layer TimeLimitRepository, not the domain interface.
            TimeLimitRemoteHolder(get<TimeLimitRemoteImpl>())
        }
        // The announcement interface resolves to the AnnouncementRepositoryImpl singleton,
        // matching the other interface bindings.
        single<AnnouncementRepository> {
            get<AnnouncementRepositoryImpl>()
        }

        single {
            AnnouncementRepositoryImpl(get(), get())
        }
        single {
            ServerItemMapper()
        }
        single {
            AnnouncementDataStoreFactory(get(), get())
        }
        single {
            CacheAnnouncementDataStore(get())
        }
        single {
            Gson()
        }
        single {
            AnnouncementCache(get(), get())
        }
        single {
            // The explicit type picks the aliased remote announcement source, so no other
            // AnnouncementRepository can be matched.
            RemoteAnnouncementDataStore(get<AnnouncementRemoteSource>())
        }
        single {
            // Same explicit pick for the remote server source.
            RemoteServerDataStore(get<ServerRemoteSource>())
        }
        single {
            FirebaseFactory()
        }
        single {
            AnnouncementService(get(), get())
        }
        factory {
            GetMainConfigUseCase(get(), get())
        }
        factory {
            GetConfigUseCase(get(), get())
        }
        // Any code that asks for PostExecutionThread receives this one
        // MainThreadSchedulerProvider.
        single<PostExecutionThread> {
            MainThreadSchedulerProvider()
        }
        single {
            ConfigRepositoryImpl(get(), get(), get())
        }
        // VpnAuthRepository and ConfigRepositoryImpl share one instance through this binding.
        single<VpnAuthRepository> {
            get<ConfigRepositoryImpl>()
        }
        // AnnouncementLocalSource resolves to the aliased cache repository singleton, so the local
        // source and AnnouncementCache share one object.
        single<AnnouncementLocalSource> {
            get<AnnouncementCache>()
        }
        single {
            TimeLimitRemoteImpl(get(), get())
        }
        single {
            ServerDataSource(get(), get(), get())
        }
        single {
            ConfigCacheSource(get())
        }
        single {
            CachePreferences(get(), get())
        }


        // One SharedPreferences instance, the app's default preferences file, is shared by every
        // class that asks for the type.
        single<SharedPreferences> {
            PreferenceManager.getDefaultSharedPreferences(androidContext())
        }
        single {
            // FirebaseApp must be initialized before the database is obtained. Because this is a
            // lazy single, that happens the first time the database type is injected, and only
            // once.
            FirebaseApp.initializeApp(androidContext())
            // The definition's type is whatever getDatabase() returns, and Koin resolves
            // injections of that type to this instance.
            FirebaseFactory.getDatabase()
        }
        factory {
            GetConfigMapUseCase(get(), get())
        }
        factory {
            SetFirstTimeUseCase(get(), get())
        }
        factory {
            SetThemeUseCase(get(), get())
        }
        factory {
            SetVpnUseCase(get(), get())
        }
        single<ThemeModeSource> {
            AppSettingsRepository(get(), get())
        }
        // Several mapper classes share a simple name across packages, so these entries use fully
        // qualified names instead of import aliases. Each becomes its own definition, keyed by its
        // full type.
        single {
            app.mapper2.VpnAuthMapper()
        }
        single {
            app.mapper2.AnnouncementMapper()
        }
        single {
            app.cache.mapper.VpnAuthMapper()
        }
        single {
            app.data.mapper.VpnAuthMapper()
        }
        single {
            app.data.mapper.TimeLimitMapper()
        }
        single {
            app.data.mapper2.TimeLimitMapper()
        }
    }

    /**
     * Holds UI-side objects: a shared color palette, a shared navigator and the fragments.
     */
    val networkModule = module {
        single {
            // Built from the application context, not an activity context.
            ColorPalette(androidContext())
        }
        single {
            // A single, so every injector sees the same Navigator instance and any state it holds.
            Navigator()
        }
        // The fragments are factories, so each injection builds a new fragment instead of reusing
        // one that may already be attached.
        factory {
            OnBoardingFragment()
        }
        factory {
            ConnectionFragment()
        }
        factory {
            LogsFragment()
        }
        factory {
            SubscriptionFragment()
        }
        factory {
            ThemeDialogFragment()
        }
        factory {
            // Like the other fragments, each injection returns a new IntroFragment.
            IntroFragment()
        }
    }
}
