/*
 * Reactive store contract for a theme ordinal, a first-time flag and VPN credentials; reads return
 * Observables and writes return Completables.
 */
package app.data.config

interface ThemeModeSource
{
    fun getTheme(): io.reactivex.Observable<Int>

    fun setTheme(theme: Int): io.reactivex.Completable

    fun isFirstTime(): io.reactivex.Observable<Boolean>

    fun setFirstTime(value: Boolean): io.reactivex.Completable

    fun getVpnAuth(): io.reactivex.Observable<app.data.entity.VpnAuthEntity>

    fun saveVpnAuth(vpnAuth: app.data.entity.VpnAuthEntity): io.reactivex.Completable
}
