/*
 * Loads the stored theme mode into themeState when created and saves a new mode on request. Saving
 * only stores the mode: neither callback touches themeState, so observers keep the loaded value
 * until loadTheme runs again. Load errors are only logged, which leaves themeState unset.
 */
package app.vpn2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.ThemeMode
import app.domain.settings.GetConfigUseCase
import app.domain.settings.SetThemeUseCase
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import timber.log.Timber

class ThemeViewModel(val getThemeUseCase: GetConfigUseCase, val setThemeUseCase: SetThemeUseCase): ViewModel() {

    private val themeState = MutableLiveData<ThemeMode>()

    init {
        loadTheme()
    }

    fun loadTheme(){
        // Each call subscribes a new ThemeObserver, whose onNext casts the emission to ThemeMode
        // before publishing it.
        getThemeUseCase.execute(ThemeObserver())
    }

    fun saveTheme(themeMode: ThemeMode){
        setThemeUseCase.execute(SetThemeCallback(), SetThemeUseCase.Params(themeMode))
    }

    inner class ThemeObserver: DisposableObserver<Any>(){
        override fun onNext(themeMode: Any) {
            themeMode as ThemeMode
            themeState.value = themeMode
        }

        override fun onComplete() {
            Timber.d("Theme gotten")
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Error getting theme")
        }
    }

    inner class SetThemeCallback(): DisposableCompletableObserver(){
        override fun onComplete() {
            Timber.d("Set theme complete")
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Error settting theme")
        }
    }

    fun getThemeState(): LiveData<ThemeMode>{
        return themeState
    }

    override fun onCleared() {
        super.onCleared()
        getThemeUseCase.dispose()
        // Guarded so that a container that is already disposed is not disposed a second time.
        if(!setThemeUseCase.disposables.isDisposed)
            setThemeUseCase.disposables.dispose()
    }
}
