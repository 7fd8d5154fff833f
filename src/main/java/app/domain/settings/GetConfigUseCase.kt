/*
 * Reads the stored theme as an Int from the settings store and maps it to the domain ThemeMode.
 */
package app.domain.settings

import app.domain.executor.PostExecutionThread
import app.data.config.configDataStoreFactory

class GetConfigUseCase(val repository: app.domain.repository.VpnAuthRepository,
                                         postExecutionThread: PostExecutionThread) :
        app.domain.SingleUseCase<app.domain.model.ThemeMode, Unit>(postExecutionThread) {

    /**
     * The map is one to one, so the observer receives one ThemeMode for each Int that getTheme
     * emits.
     */
    override fun buildUseCaseSingle(params: Unit?) = ((repository as
            app.data.config.ConfigRepositoryImpl).configDataStoreFactory.cache.cache as
            app.data.repository.AppSettingsRepository).getTheme()
            .map(app.data.config.ThemeModeMapFunction<Int, app.domain.model.ThemeMode>(repository))

}
