/*
 * Supplies the Android main-thread scheduler as the post-execution thread, so Rx results are
 * observed on the UI thread.
 */
package app.ui.navigation

import app.domain.executor.PostExecutionThread
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class MainThreadSchedulerProvider : PostExecutionThread {

  override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
