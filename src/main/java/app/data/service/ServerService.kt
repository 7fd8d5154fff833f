package app.data.service

import com.google.firebase.database.FirebaseDatabase

/**
 * Takes the same injected dependencies as AnnouncementService.
 */
class ServerService (
     private val firebaseDatabase: FirebaseDatabase,
     private val firebaseFactory: FirebaseFactory
)
