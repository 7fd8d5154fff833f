package app.domain.executor

/**
 * Thread to be used as the callback thread when a use case finishes processing.
 */
interface PostExecutionThread
{
    fun mainThread(): io.reactivex.Scheduler
}
