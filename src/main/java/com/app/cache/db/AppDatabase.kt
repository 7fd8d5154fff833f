/*
 * Room database exposing the announcement and server DAOs through one process-wide instance, built
 * lazily on the first getInstance call and reused afterwards.
 */
package com.app.cache.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache.dao.AnnouncementDao
import app.cache.dao.ServerDao
import app.cache.support.ServerMigrations

abstract class AppDatabase : RoomDatabase() {
    abstract fun announcementDao(): AnnouncementDao
    abstract fun serverDao(): ServerDao
    
    companion object {
        private val lock = Any()
        @Volatile
        private var instance: AppDatabase? = null
        
        fun getInstance(context: Context): AppDatabase {
            // The fast path reads the volatile field without locking; inside the lock it is
            // checked again, so concurrent first callers build only one database.
            return instance ?: synchronized(lock) {
                if (instance == null) {
                    // The application context is used so the singleton never holds on to an
                    // activity.
                    val context = context.applicationContext
                    val name = "projects.db"
                    val builder = Room.databaseBuilder(
                        context,
                        AppDatabase::class.java,
                        name
                    )
                    // These migrations let an existing database file at schema 1 or 2 be upgraded
                    // in place.
                    builder.addMigrations(
                        ServerMigrations.MIGRATION_1_2,
                        ServerMigrations.MIGRATION_2_3
                    )
                    instance = builder.build()
                }
                return instance as AppDatabase
            }
        }
    }
}
