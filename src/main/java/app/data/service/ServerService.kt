/*
 * Holds the database handle and Firebase helper for server data.
 */
package app.data.service

import com.google.firebase.database.FirebaseDatabase

class ServerService (
     val firebaseDatabase: FirebaseDatabase,
     val firebaseFactory: FirebaseFactory
)
