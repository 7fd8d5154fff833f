/*
 * Reads the stored VPN auth entity from the settings store and maps it to the domain VpnAuth.
 */
package app.domain.settings

import app.domain.executor.PostExecutionThread
import app.data.config.configDataStoreFactory

class GetConfigMapUseCase(val repository: app.domain.repository.VpnAuthRepository,
                                         postExecutionThread: PostExecutionThread) :
        app.domain.SingleUseCase<app.domain.model.VpnAuth, Unit>(postExecutionThread) {

    /**
     * The casts run inside execute before subscribing, so a repository of another type throws
     * there, not to the observer.
     */
    override fun buildUseCaseSingle(params: Unit?) = ((repository as
            app.data.config.ConfigRepositoryImpl).configDataStoreFactory.cache.cache as
            app.data.repository.AppSettingsRepository).getVpnAuth()
            .map(app.data.config.VpnAuthMapFunction<app.data.entity.VpnAuthEntity, app.domain.model.VpnAuth>(repository))
}
