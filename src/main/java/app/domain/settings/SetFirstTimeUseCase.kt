/*
 * Stores the first-time flag in the settings store as a Completable, with the flag wrapped in
 * Params.
 */
package app.domain.settings

import app.domain.executor.PostExecutionThread
import app.data.config.configDataStoreFactory
import io.reactivex.Completable

class SetFirstTimeUseCase(val repository: app.domain.repository.VpnAuthRepository,
                                             postExecutionThread: PostExecutionThread) :
        app.domain.CompletableUseCase<SetFirstTimeUseCase.Params>(postExecutionThread) {

    /**
     * Null params throw IllegalArgumentException while building, before any subscription; execute
     * itself takes non-null Params, so only direct calls can pass null.
     */
    override fun buildUseCaseCompletable(params: SetFirstTimeUseCase.Params?): Completable = when (params) {
        null -> throw IllegalArgumentException("Params can't be null!")
        else -> ((repository as
                app.data.config.ConfigRepositoryImpl).configDataStoreFactory.cache.cache as
                app.data.repository.AppSettingsRepository).setFirstTime(params.firstTime)
    }

    data class Params(val firstTime: Boolean) {

        companion object {

            /**
             * Factory equivalent to calling the Params constructor directly.
             */
            fun create(firstTime: Boolean): app.domain.settings.SetFirstTimeUseCase.Params = app.domain.settings.SetFirstTimeUseCase.Params(firstTime)

        }

    }
}
