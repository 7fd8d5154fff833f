package app.core.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.room.Room
import app.cache.prefs.CachePreferences
import app.main.cache.source.AnnouncementCache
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
import app.main.data.announcement.mapper.AnnouncementEntityMapper
import app.main.data.announcement.mapper.AnnouncementMapper
import app.main.data.announcement.mapper.AnnouncementRemoteMapper
import app.main.data.announcement.remote.AnnouncementRemoteSource
import app.main.data.announcement.store.AnnouncementDataStoreFactory
import app.data.announcement2.CacheAnnouncementDataStore
import app.data.announcement2.RemoteAnnouncementDataStore
import app.data.announcement2.AnnouncementRepositoryImpl
import app.main.data.repository.ConfigRepositoryImpl
import app.main.data.repository.ServerRepositoryImpl
import app.main.data.repository.TimeLimitRepositoryImpl
import app.domain.repository.VpnAuthRepository
import app.main.data.server.local.ServerDataSource
import app.main.data.server.mapper.ServerEntityMapper
import app.main.data.server.mapper.ServerMapper
import app.main.data.server.remote.ServerRemoteMapper
import app.main.data.server.remote.ServerRemoteSource
import app.main.data.server.store.CacheServerDataStore
import app.main.data.server.store.RemoteServerDataStore
import app.main.domain.announcement.GetAnnouncements
import app.main.domain.auth.LoginValidator
import app.domain.repository.AnnouncementRepository
import app.main.domain.repository.ConfigRepository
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
import app.main.presentation.server.ServerItemMapper
import app.main.presentation.server.ServerListMapper
import app.main.presentation.server.ServerStateHolder
import app.main.presentation.util.DeviceUtils
import app.main.presentation.util.TimeUtils
import app.main.remote.factory.AnnouncementServiceFactory
import app.data.service.FirebaseFactory
import app.main.remote.factory.ServerServiceFactory
import app.main.remote.factory.TimeLimitServiceFactory
import app.data.service.AnnouncementService
import app.data.service.ServerService
import app.data.service.TimeLimitService
import app.shared.connection.handler.ConnectionHandler
import app.shared.device.DeviceManager
import com.app.cache.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions are lazy: an instance is built when something first requests its type, not when
 * the module is loaded. A missing dependency only shows up at that first request.
 */
object AppModules {
    val coreModule = module {

        // viewModel ties each instance to its ViewModelStoreOwner. A screen keeps the same
        // instance across configuration changes, and the instance is cleared when the owner is
        // finished.
        viewModel {
            VpnViewModel()
        }

        viewModel {
            FirstTimeViewModel()
        }
        viewModel {
            LoginViewModel()
        }
        // Unlike the other view models, this is declared as single. Every caller shares one
        // instance for as long as the Koin container lives, instead of getting one per
        // ViewModelStoreOwner that is cleared with its screen.
        single {
            TimeLimitViewModel()
        }
        viewModel {
            ThemeViewModel()
        }
    }

    val dataModule = module {


        // factory returns a new instance on every injection, so nothing held in these objects is
        // shared between callers.
        factory {
            TimeUtils()
        }
        factory {
            DeviceUtils()
        }


        // single keeps one instance per Koin container, shared by every class that injects this
        // type.
        single {
            GetTimeLimit()
        }
        single {
            TimeLimitRepository()
        }
        single {
            AnnouncementRemoteSource()
        }
        single {
            ServerRemoteSource()
        }
        single {
            TimeLimitService()
        }
        single {
            TimeLimitRepositoryImpl()
        }
        single {
            ServerRemoteMapper()
        }
        single {
            TimeLimitServiceFactory()
        }
        single {
            GetServers()
        }
        single {
            GetLastConnectedServer()
        }
        single {
            SetLastConnectedServer()
        }
        single {
            GetAnnouncements()
        }
        single {
            LoginValidator()
        }

        single {
            ServerRepository()
        }
        single {
            ServerRepositoryImpl()
        }
        single {
            ServerListMapper()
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
        // The database file is named after the class, so the file here is "AppDatabase". Renaming
        // the class changes the file name, and data stored under the old name would no longer be
        // opened. androidContext() only resolves if a context was given when Koin was started;
        // otherwise creating this fails.
        single {
            Room.databaseBuilder(androidContext(), AppDatabase::class.java, AppDatabase::class.java.simpleName).build()
        }

        single {
            ServerCache()
        }
        single {
            ServerEntityMapper()
        }
        single {
            ServerService()
        }
        single {
            ServerServiceFactory()
        }
        single {
            ConnectionHandler()
        }
        single {
            AnnouncementServiceFactory()
        }
        single {
            AnnouncementRepository()
        }

        single {
            AnnouncementRepositoryImpl()
        }
        single {
            ServerItemMapper()
        }
        single {
            AnnouncementDataStoreFactory()
        }
        single {
            CacheAnnouncementDataStore()
        }
        single {
            CacheServerDataStore()
        }
        single {
            AnnouncementCache()
        }
        single {
            RemoteAnnouncementDataStore()
        }
        single {
            RemoteServerDataStore()
        }
        single {
            FirebaseFactory()
        }
        single {
            AnnouncementService()
        }
        single {
            GetMainConfigUseCase()
        }
        single {
            GetConfigUseCase()
        }
        single {
            ConfigRepository()
        }
        single {
            ConfigRepositoryImpl()
        }
        single {
            VpnAuthRepository()
        }
        single {
            AnnouncementLocalSource()
        }
        single {
            AnnouncementDataSource()
        }
        single {
            ServerDataSource()
        }
        single {
            ConfigCacheSource()
        }
        single {
            CachePreferences()
        }


        // The explicit type binds this to SharedPreferences, so consumers get it by requesting
        // that interface. It is the app-wide default preferences file, so any code that also uses
        // the default file reads and writes the same keys.
        single<SharedPreferences> {
            PreferenceManager.getDefaultSharedPreferences(androidContext())
        }
        single {
            DeviceManager()
        }
        single {
            GetConfigMapUseCase()
        }
        single {
            SetFirstTimeUseCase()
        }
        single {
            SetThemeUseCase()
        }
        single {
            SetVpnUseCase()
        }
        single {
            ThemeModeSource()
        }
        single {
            ServerStateHolder()
        }
    }

    val networkModule = module {
        single {
            ColorPalette()
        }
        single {
            Navigator()
        }
        // Fragments are factories so each request builds a new instance. A single fragment object
        // cannot be attached in two places or reattached after it is destroyed.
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
            IntroFragment()
        }
    }
}
