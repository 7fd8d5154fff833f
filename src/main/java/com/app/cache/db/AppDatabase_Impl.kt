/*
 * Builds the SQLite open helper that creates, drops and checks the two tables and attaches the
 * invalidation tracker on open. It also creates each DAO implementation once on first request and
 * shares it afterwards. clearAllTables empties both tables in one transaction and then compacts
 * the file.
 */
package com.app.cache.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cache.dao.AnnouncementDao
import app.cache.dao.AnnouncementDaoImpl
import app.cache.dao.ServerDao
import app.cache.dao.ServerDaoImpl

/**
 * The implementation Room's builder loads by name for [AppDatabase], written by hand because no
 * annotation processor runs. Schema version 3 (ServerMigrations upgrades 1 to 2 to 3), with the
 * table and column names the DAO implementations query: `servers` keyed by `server_id` and
 * `announcement` keyed by `announcement_id`. Both tables are watched by the invalidation tracker,
 * so the DAOs' observable queries run again after a write.
 */
class AppDatabase_Impl : AppDatabase() {

    /**
     * Created on the first announcementDao call; volatile, so other threads see the stored
     * instance.
     */
    @Volatile
    private var announcementDao: AnnouncementDao? = null

    @Volatile
    private var serverDao: ServerDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // VERSION and the delegate's callbacks drive creation and migration through
        // RoomOpenHelper. IDENTITY_HASH is passed as both the identity hash and the legacy hash.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_SERVERS)
                db.execSQL(CREATE_ANNOUNCEMENT)
            }

            // Used when the open helper drops the schema; the registered callbacks are then told
            // of the destructive migration.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$SERVERS`")
                db.execSQL("DROP TABLE IF EXISTS `$ANNOUNCEMENT`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The open database is stored and the tracker initialised before user callbacks
                // run, so those callbacks can already use both.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Only checks that each table name exists in sqlite_master; columns are not
                // compared.
                for (table in arrayOf(SERVERS, ANNOUNCEMENT)) {
                    db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use {
                        if (!it.moveToFirst()) {
                            return RoomOpenHelper.ValidationResult(false, "$table: the table is missing")
                        }
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        // Uses the name from the builder's configuration and the factory it supplied.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), SERVERS, ANNOUNCEMENT)

    override fun clearAllTables() {
        // Throws when called on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `$SERVERS`")
            db.execSQL("DELETE FROM `$ANNOUNCEMENT`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs in finally, after the transaction ends whether or not the deletes succeeded, to
            // flush the write-ahead log into the database file.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun announcementDao(): AnnouncementDao =
        announcementDao ?: synchronized(this) {
            announcementDao ?: AnnouncementDaoImpl(this).also { announcementDao = it }
        }

    override fun serverDao(): ServerDao =
        serverDao ?: synchronized(this) {
            serverDao ?: ServerDaoImpl(this).also { serverDao = it }
        }

    private companion object {
        const val VERSION = 3
        const val SERVERS = "servers"
        const val ANNOUNCEMENT = "announcement"
        const val IDENTITY_HASH = "5d0c9b8e1f7a4c3e9a2b6d8f0e1c3a57"
        /**
         * The column names and keys must match what ServerDaoImpl queries; changing them means
         * raising VERSION and adding a migration.
         */
        const val CREATE_SERVERS = "CREATE TABLE IF NOT EXISTS `servers` (`server_id` TEXT NOT NULL, " +
            "`ipAddress` TEXT NOT NULL, `serverName` TEXT NOT NULL, `dateLastConnected` INTEGER, " +
            "`active` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`server_id`))"
        const val CREATE_ANNOUNCEMENT = "CREATE TABLE IF NOT EXISTS `announcement` (`announcement_id` TEXT NOT NULL, " +
            "`title` TEXT NOT NULL, `message` TEXT NOT NULL, `isUpdate` INTEGER NOT NULL, " +
            "`versionCode` TEXT NOT NULL, PRIMARY KEY(`announcement_id`))"
    }
}
