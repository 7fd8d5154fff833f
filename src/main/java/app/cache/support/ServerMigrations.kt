package app.cache.support

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * This class exists solely for the purpose of handling explicit migrations between database
 * versions. The object variable should indicate the version such as
 * MIGRATION_<CURRENT>_<UPGRADED> and should contain the new version to the db.
 */
object ServerMigrations {
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable, so rows that already exist read back with no last-connected
            // date.
            database.execSQL("ALTER TABLE servers ADD COLUMN dateLastConnected INTEGER")
        }
    }

    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // NOT NULL needs a default for rows that already exist; 0 leaves them all inactive.
            database.execSQL("ALTER TABLE servers ADD COLUMN active INTEGER DEFAULT 0 NOT NULL")
        }
    }
}
