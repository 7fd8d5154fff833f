package app.domain.settings

import app.domain.executor.PostExecutionThread

class GetConfigMapUseCase(val repository: app.domain.repository.VpnAuthRepository,
                                         postExecutionThread: PostExecutionThread) :
        app.domain.SingleUseCase<app.domain.model.VpnAuth, Unit>(postExecutionThread) {

    /**
     * Uses the same cast chain, then maps the stored VPN auth to the domain VpnAuth model.
     */
    override fun buildUseCaseSingle(params: Unit?) = ((repository as
            app.data.config.ConfigRepositoryImpl).configDataStoreFactory.cache.cache as
            app.data.repository.AppSettingsRepository).getVpnAuth()
            .map(app.data.config.VpnAuthMapFunction(repository))
}
