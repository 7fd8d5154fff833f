/*
 * Exposes the theme mode, the first-launch flag and the VPN credentials kept in the cache
 * preferences as Rx streams. Each read or write sits inside fromCallable, so nothing touches the
 * preferences until a subscriber arrives, and any thrown exception becomes an error of that
 * stream. Writes go through the shared preferences editor under fixed keys. VPN credentials are
 * first converted to their cached model and then stored as a Gson JSON string.
 */
package app.data.repository

import app.cache.mapper.VpnAuthMapper
import app.cache.prefs.CachePreferences
import app.cache.prefs.firstTime
import app.cache.prefs.theme
import app.cache.prefs.vpnAuth
import app.data.entity.VpnAuthEntity
import app.data.config.ThemeModeSource
import io.reactivex.Completable
import io.reactivex.Observable

class AppSettingsRepository(private val appPrefs: CachePreferences, private val mapper: VpnAuthMapper) : ThemeModeSource {

    override fun getTheme(): Observable<Int> {
        return Observable.fromCallable {
            appPrefs.theme
        }
    }

    override fun setTheme(theme: Int): Completable {
        return Completable.fromCallable {
            // apply() updates the in-memory preferences at once and saves to disk in the
            // background, so the read on the next line already runs after the new value is in
            // place.
            appPrefs.preferences.edit().putInt("theme", theme).apply()
            appPrefs.theme
        }
    }

    override fun isFirstTime(): Observable<Boolean> {
        return Observable.fromCallable {
            appPrefs.firstTime
        }
    }

    override fun setFirstTime(value: Boolean): Completable {
        return Completable.fromCallable {
            appPrefs.preferences.edit().putBoolean("first_time", value).apply()
            appPrefs.firstTime
        }
    }

    override fun getVpnAuth(): Observable<VpnAuthEntity> {
        // The stored credentials are read when a subscriber arrives, and the map step then
        // converts them into an entity.
        return Observable.fromCallable {
            appPrefs.vpnAuth
        }.map { mapper.mapFromCached(it) }
    }

    override fun saveVpnAuth(vpnAuth: VpnAuthEntity): Completable {
        return Completable.fromCallable {
            // The entity is converted to its cached model before serialising, so the JSON holds
            // the model's fields and not the entity's.
            val model = mapper.toModel(vpnAuth)

            val gson = appPrefs.gson

            appPrefs.preferences.edit()
                    .putString("VPN_AUTH", gson.toJson(model))
                    .apply()

            appPrefs.vpnAuth
        }
    }
}
