/*
 * Saves VPN auth in the settings store: the domain VpnAuth in Params is converted by the
 * repository's vpnAuthMapper, and the Completable from saveVpnAuth is returned.
 */
package app.domain.settings

import app.domain.executor.PostExecutionThread
import app.data.config.configDataStoreFactory
import io.reactivex.Completable

class SetVpnUseCase(val repository: app.domain.repository.VpnAuthRepository,
                                             postExecutionThread: PostExecutionThread) :
        app.domain.CompletableUseCase<SetVpnUseCase.Params>(postExecutionThread) {

    /**
     * Null params throw IllegalArgumentException during the build, so the caller of execute sees
     * it rather than the observer.
     */
    override fun buildUseCaseCompletable(params: SetVpnUseCase.Params?): Completable = when (params) {
        null -> throw IllegalArgumentException("Params can't be null!")
        else -> ((repository as
                app.data.config.ConfigRepositoryImpl).configDataStoreFactory.cache.cache as
                app.data.repository.AppSettingsRepository).saveVpnAuth((repository.vpnAuthMapper
                .mapToEntity(params.vpnAuth)))
    }

    data class Params(val vpnAuth: app.domain.model.VpnAuth) {

        companion object {

            fun create(vpnAuth: app.domain.model.VpnAuth): app.domain.settings.SetVpnUseCase.Params = app.domain.settings.SetVpnUseCase.Params(vpnAuth)

        }

    }
}
