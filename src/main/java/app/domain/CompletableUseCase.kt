/*
 * Base for use cases that end without a value: subclasses build the Completable, and execute
 * subscribes on the io scheduler, observes on the main thread and keeps the observer in
 * disposables.
 */
package app.domain

import app.domain.executor.PostExecutionThread
import app.ui.navigation.MainThreadSchedulerProvider
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class CompletableUseCase<in Params>(val postExecutionThread: PostExecutionThread) {

    val disposables = CompositeDisposable()

    abstract fun buildUseCaseCompletable(params: Params?): Completable

    open fun execute(observer: io.reactivex.observers.DisposableCompletableObserver, params: Params) {
        // The cast throws unless postExecutionThread is a MainThreadSchedulerProvider.
        val completable = this.buildUseCaseCompletable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(((postExecutionThread as MainThreadSchedulerProvider).mainThread()))
        completable.subscribeWith(observer)
        disposables.add(observer)
    }

}
