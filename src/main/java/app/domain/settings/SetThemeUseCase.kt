/*
 * Saves the chosen ThemeMode in the settings store, converting it with the repository's
 * themeModeMapper first.
 */
package app.domain.settings

import app.domain.executor.PostExecutionThread
import app.data.config.configDataStoreFactory
import io.reactivex.Completable

class SetThemeUseCase(val repository: app.domain.repository.VpnAuthRepository,
                                             postExecutionThread: PostExecutionThread) :
        app.domain.CompletableUseCase<SetThemeUseCase.Params>(postExecutionThread) {

    /**
     * let keeps the cast repository as it, so the settings store and themeModeMapper come from the
     * same ConfigRepositoryImpl; null params throw before any subscription.
     */
    override fun buildUseCaseCompletable(params: SetThemeUseCase.Params?): Completable = when (params) {
        null -> throw IllegalArgumentException("Params can't be null!")
        else -> (repository as
                app.data.config.ConfigRepositoryImpl).let {
            (it.configDataStoreFactory.cache.cache as
                    app.data.repository.AppSettingsRepository).setTheme(it.themeModeMapper.mapToEntity(params.themeMode))
        }
    }

    data class Params(val themeMode: app.domain.model.ThemeMode)

}
