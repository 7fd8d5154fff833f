/*
 * Makes sure a time limit record exists. An entity that does not exist yet, requested with a
 * non-empty user name, is replaced by a freshly generated one. That new entity is written to the
 * Firebase Realtime Database before it is emitted. The generator, remote store and mapper all come
 * from the repository, and the remote holder must wrap an app.data.TimeLimitRepository.
 */
package app.data.timelimit

import app.data.entity.TimeLimitEntity
import app.data.TimeLimitRepository as TimeLimitRemoteImpl
import com.app.remote.model.TimeLimitModel
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class CreateTimeLimitFunction(val repository: TimeLimitRepositoryImpl, val username: String, val deviceId: String) : Function<TimeLimitEntity, Observable<TimeLimitEntity>> {

  override fun apply(t: TimeLimitEntity): Observable<TimeLimitEntity> {
    // An existing limit, or one asked for with no user name, is emitted unchanged and causes no remote write.
    if (t.exists || username.isEmpty()) {
      println("TimeLimitRepositoryImpl: Time limit already exist or no user name: ${t}")
      return Observable.just(t)
    } else {
      println("Time limit does not exist, creating new one")
      // The generator stamps the new entity with the current epoch time in milliseconds.
      val timeLimit = repository.timeLimitGen.createTimeLimit(username, deviceId)
      println("New time limit created: $timeLimit")
      val timeLimitRemote = repository.timeLimitRemoteDataStore.remote as TimeLimitRemoteImpl
      val service = timeLimitRemote.service
      val timeLimitModel: TimeLimitModel = timeLimitRemote.mapper.toModel(timeLimit)
      // stored under timelimit/<deviceId>/<username>
      val reference = service.firebaseDatabase.getReference("timelimit").child(timeLimitModel.deviceId).child(timeLimitModel.username)
      // The new entity is emitted only after setValue completes on the io scheduler; if the write
      // fails, the error is delivered and no entity is emitted.
      return service.firebaseFactory.setValue(reference, timeLimitModel.toMap())
          .subscribeOn(Schedulers.io())
          .andThen(Observable.just(timeLimit))
    }
  }

}
