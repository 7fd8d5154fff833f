/*
 * Streams one user's time limit on one device as an Observable of models. getTimeLimit builds the
 * timelimit, deviceId, username path, FirebaseFactory.observeValue emits a snapshot on each value
 * event, and the nested mapper turns each snapshot into one model.
 */
package app.data.service

import com.app.remote.model.TimeLimitModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function

class TimeLimitService (val firebaseDatabase: FirebaseDatabase, val firebaseFactory: FirebaseFactory){

    fun getTimeLimit(deviceId: String, username: String): Observable<TimeLimitModel> {
        // An empty username returns a single default TimeLimitModel without touching the database.
        if (username.isNullOrEmpty()) {
            return Flowable.just(TimeLimitModel()).toObservable()
        }

        val timeReference = firebaseDatabase.getReference("timelimit")
            .child(deviceId)
            .child(username)

        println("SERVICE: $timeReference")

        // flatMap receives a one-item Flowable per snapshot, so each value event yields exactly
        // one model.
        return firebaseFactory.observeValue(timeReference)
            .flatMap(TimeLimitSnapshotMapper)
            .toObservable()
    }

    // Falls back to an empty TimeLimitModel when nothing is stored for the user.
    object TimeLimitSnapshotMapper: Function<Any, Flowable<TimeLimitModel>> {
        override fun apply(snapshot: Any): Flowable<TimeLimitModel> {
            val model = snapshot as DataSnapshot
            val timeModel = if (!model.exists()) {
                println("SERVICE: time limit does not exist")
                Flowable.just(TimeLimitModel())
            } else {
                println("SERVICE: Time limit exists")
                val newTimeModel = model.getValue(TimeLimitModel::class.java)
                if (newTimeModel != null) {
                    // Only snapshots that exist and deserialize get exists set to true here; both
                    // fallbacks return a default model.
                    newTimeModel.exists = true
                    Flowable.just(newTimeModel)
                } else Flowable.just(TimeLimitModel())
            }
            return timeModel
        }
    }
}
