/*
 * Wraps RxFirebase calls that write a value and stream value events, and keeps one shared
 * FirebaseDatabase in the companion. getDatabase uses double-checked locking: the volatile field
 * is read without the lock, then checked again inside it, so only one thread creates the instance
 * while later readers skip synchronization.
 */
package app.data.service

import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import durdinapps.rxfirebase2.RxFirebaseDatabase
import io.reactivex.Completable
import io.reactivex.Flowable

class FirebaseFactory {

    fun setValue(query: DatabaseReference, value: Any): Completable {
        return RxFirebaseDatabase.setValue(query, value)
    }

    /**
     * The Flowable emits a snapshot for each value event on the query rather than completing after
     * one read.
     */
    fun observeValue(query: Query): Flowable<DataSnapshot> {
        return RxFirebaseDatabase.observeValueEvent(query)
    }


    companion object {
        private val lock = Object()

        /**
         * Volatile makes a database written under the lock visible to threads that read it outside
         * the lock.
         */
        @Volatile
        private var database: FirebaseDatabase? = null

        // Persistence is only enabled on calls made after the instance was created.
        fun getDatabase(): FirebaseDatabase {
            return if (database == null) {
                synchronized(lock) {
                    if (database == null) {
                        // The instance is bound to the database URL in the default app's options.
                        val instance = FirebaseApp.getInstance() ?: throw DatabaseException("You must call FirebaseApp.initialize() first.")
                        database = FirebaseDatabase.getInstance(instance, instance.options.databaseUrl)
                    }
                    database as FirebaseDatabase
                }
            } else {
                database?.setPersistenceEnabled(true)
                database as FirebaseDatabase
            }
        }
    }
}
