/*
 * Base for use cases that emit values: subclasses build an Observable, execute runs it on the io
 * scheduler with results on the main thread, and dispose cancels every observer added so far.
 */
package app.domain

import app.domain.executor.PostExecutionThread
import app.ui.navigation.MainThreadSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class SingleUseCase<T, in Params>(val postExecutionThread: PostExecutionThread) {

    val disposables = CompositeDisposable()

    abstract fun buildUseCaseSingle(params: Params?): Observable<T>

    open fun execute(singleObserver: io.reactivex.observers.DisposableObserver<in T>, params: Params? = null) {
        this.buildUseCaseSingle(params)
                .subscribeOn(Schedulers.io())
                .observeOn(((postExecutionThread as MainThreadSchedulerProvider).mainThread()))
                .subscribeWith(singleObserver)
        disposables.add(singleObserver)
    }

    /**
     * After disposal the CompositeDisposable disposes any observer added later at once, so this
     * instance cannot run new executions.
     */
    fun dispose() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

}
