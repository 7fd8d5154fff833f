/*
 * Passes the settings store's first-time flag through unmapped, so observers receive the Boolean
 * it emits.
 */
package app.domain.settings

import app.domain.executor.PostExecutionThread
import app.data.config.configDataStoreFactory

class GetMainConfigUseCase(val repository: app.domain.repository.VpnAuthRepository,
                                         postExecutionThread: PostExecutionThread) :
        app.domain.SingleUseCase<Boolean, Unit>(postExecutionThread) {

    /**
     * isFirstTime must already yield Observable<Boolean> to satisfy SingleUseCase<Boolean, Unit>.
     */
    override fun buildUseCaseSingle(params: Unit?) = ((repository as
            app.data.config.ConfigRepositoryImpl).configDataStoreFactory.cache.cache as
            app.data.repository.AppSettingsRepository).isFirstTime()

}
