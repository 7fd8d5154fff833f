/*
 * Looks up a device's time limit on the remote service and turns it into a domain TimeLimit. The
 * remote model is mapped to an entity, passed with the username and device id to
 * CreateTimeLimitFunction, then mapped to the domain type.
 */
package app.domain.interactor.timelimit

import app.data.timelimit.CreateTimeLimitFunction
import app.data.timelimit.TimeLimitDomainMapper
import app.data.timelimit.TimeLimitRepositoryImpl
import app.domain.SingleUseCase
import app.domain.executor.PostExecutionThread
import app.domain.model.TimeLimit
import app.domain.repository.TimeLimitRepository
import app.data.TimeLimitMapper
import app.data.entity.TimeLimitEntity
import com.app.remote.model.TimeLimitModel
import app.data.TimeLimitRepository as TimeLimitRemoteImpl
import io.reactivex.Observable

class GetTimeLimit(
  val repository: TimeLimitRepository,
  postExecutionThread: PostExecutionThread) : SingleUseCase<TimeLimit, GetTimeLimit.Params>(postExecutionThread) {

  override fun buildUseCaseSingle(params: Params?): Observable<TimeLimit> {
    // Throws synchronously on null params, before any request is made.
    if (params == null) {
      throw  IllegalArgumentException("Params can't be null!")
    }
    val username = params.username
    val deviceId = params.deviceId
    val timeLimitRepository = repository as TimeLimitRepositoryImpl
    val timeLimitRemote = timeLimitRepository.timeLimitRemoteDataStore.timeLimitRemote as TimeLimitRemoteImpl
    // Remote time limit; a new one is created when needed
    return timeLimitRemote.timeLimitService.getTimeLimit(deviceId, username)
      .map(TimeLimitMapper<TimeLimitModel, TimeLimitEntity>(timeLimitRemote))
      .flatMap(CreateTimeLimitFunction(timeLimitRepository, username, deviceId))
      .map(TimeLimitDomainMapper(timeLimitRepository)).cast(TimeLimit::class.java)
  }


  data class Params(val username: String, val deviceId: String) {

    /**
     * create stores its second argument, userId, as deviceId.
     */
    companion object Factory {
      /**
       * Returns an object prepared with the given params.
       */
      fun create(username: String, userId: String): Params = Params(username, userId)
    }

  }

}
