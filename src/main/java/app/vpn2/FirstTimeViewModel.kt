/*
 * Tracks whether this is the app's first launch and which theme mode is stored, and starts loading
 * both as soon as the ViewModel is built. The first-launch flag goes into firstTimeState wrapped
 * in a Resource that moves from LOADING to SUCCESS or ERROR. The theme goes into themeState
 * without a wrapper. markFirstTimeComplete saves false and, once the save completes, publishes
 * that same value so observers update without a reload. All three use cases are disposed when the
 * ViewModel is cleared.
 */
package app.vpn2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.ThemeMode
import app.domain.settings.GetConfigUseCase
import app.domain.settings.GetMainConfigUseCase
import app.domain.settings.SetFirstTimeUseCase
import app.resource.Resource
import app.resource.ResourceStatus.ERROR
import app.resource.ResourceStatus.LOADING
import app.resource.ResourceStatus.SUCCESS
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import timber.log.Timber

class FirstTimeViewModel(val getFirstTimeUseCase: GetMainConfigUseCase, private val setFirstTimeUseCase: SetFirstTimeUseCase, val getThemeUseCase: GetConfigUseCase) : ViewModel() {

    private val firstTimeState = MutableLiveData<Resource<Boolean>>()
    private val themeState = MutableLiveData<ThemeMode>()

    val themeMode: LiveData<ThemeMode>
        get() = themeState

    init {
        loadFirstTimeState()
        loadThemeMode()
    }

    override fun onCleared() {
        super.onCleared()
        getFirstTimeUseCase.dispose()
        // Guarded so that a container that is already disposed is not disposed again.
        if (!setFirstTimeUseCase.disposables.isDisposed)
            setFirstTimeUseCase.disposables.dispose()
        getThemeUseCase.dispose()
    }

    fun loadFirstTimeState() {
        // LOADING is published before the request so observers can show progress until
        // FirstTimeObserver reports.
        firstTimeState.value = Resource(LOADING)
        getFirstTimeUseCase.execute(FirstTimeObserver())
    }

    fun loadThemeMode() {
        getThemeUseCase.execute(FirstTimeThemeObserver())
    }

    /**
     * Gets the saved first time value,
     * returns true if it is the first time launching
     */
    fun getFirstTimeState(): LiveData<Resource<Boolean>> {
        return firstTimeState
    }

    inner class FirstTimeThemeObserver : DisposableObserver<Any>() {
        override fun onNext(themeMode: Any) {
            themeMode as ThemeMode
            themeState?.value = themeMode
        }

        override fun onComplete() {

            Timber.d("Theme gotten")
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Error getting theme")
        }
    }

    inner class FirstTimeObserver : DisposableObserver<Any>() {
        override fun onNext(data: Any) {
            // The cast assumes the use case emits a Boolean; any other type throws
            // ClassCastException here.
            data as Boolean
            firstTimeState.value = Resource(SUCCESS, data)
        }

        override fun onComplete() = Unit

        override fun onError(e: Throwable) {
            firstTimeState.value = Resource(ERROR, error = e.localizedMessage)
        }
    }

    fun markFirstTimeComplete() {
        setFirstTimeUseCase.execute(SetFirstTimeCallback(), SetFirstTimeUseCase.Params.create(false))
    }

    inner class SetFirstTimeCallback : DisposableCompletableObserver() {

        override fun onComplete() {
            // Publishes the saved value, false, so observers see the launch as complete without
            // calling loadFirstTimeState again.
            firstTimeState.value = Resource(SUCCESS, false)
        }

        override fun onError(e: Throwable) {
            // Keeps the last loaded flag, e.g. true, beside the error message so observers still
            // know the earlier state.
            val listData = firstTimeState.value?.data
            firstTimeState.value = Resource(ERROR, listData, e.localizedMessage)
        }
    }

}
