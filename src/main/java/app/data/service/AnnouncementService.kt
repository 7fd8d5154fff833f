/*
 * Holds the database handle and Firebase helper for announcement data.
 */
package app.data.service

import com.google.firebase.database.FirebaseDatabase

class AnnouncementService(
     val firebaseDatabase: FirebaseDatabase,
     val firebaseFactory: FirebaseFactory
)
