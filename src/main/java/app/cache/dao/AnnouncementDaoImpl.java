/*
 * Maps CachedAnnouncement objects to rows of the announcement table through Room and reads them
 * back as a live stream. The constructor builds the statements; the insert adapter it keeps writes
 * the five columns in the order the SQL lists them. insert(Object) wraps a deferred
 * AnnouncementInsertCallable that runs that adapter inside a transaction when the Completable is
 * subscribed. observeAll re-queries the table each time Room reports a change and rebuilds a
 * CachedAnnouncement from every cursor row.
 */
package app.cache.dao;

import android.database.Cursor;

import app.cache.model.CachedAnnouncement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AnnouncementDaoImpl extends AnnouncementDao {
    /**
     * Shared with AnnouncementInsertCallable, which begins and ends its transaction on this
     * database.
     */
    public final RoomDatabase database;

    /**
     * Read by AnnouncementInsertCallable; Room reuses one compiled statement across insert calls.
     */
    public final EntityInsertionAdapter<CachedAnnouncement> insertionAdapter;

    public AnnouncementDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CachedAnnouncement>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, CachedAnnouncement value) {
                // Placeholders are 1-based, and each null string is bound as SQL NULL.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.message == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.message);
                }
                // The boolean is stored as 1 or 0; observeAll reads any nonzero value back as
                // true.
                statement.bindLong(4, value.isUpdate ? 1L : 0L);
                if (value.versionCode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.versionCode);
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a UNIQUE or primary-key constraint
                // without raising an error, so the stored row stays as it was and the Completable
                // still completes.
                return "INSERT OR IGNORE INTO `announcement` (`announcement_id`,`title`,`message`,`isUpdate`,`versionCode`) VALUES (?,?,?,?,?)";
            }
        };
        // Binds only the key, because the WHERE clause matches on announcement_id alone.
        new EntityDeletionOrUpdateAdapter<CachedAnnouncement>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, CachedAnnouncement value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `announcement` WHERE `announcement_id` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<CachedAnnouncement>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, CachedAnnouncement value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.message == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.message);
                }
                statement.bindLong(4, value.isUpdate ? 1L : 0L);
                if (value.versionCode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.versionCode);
                }
                // Position 6 feeds the WHERE clause, so the row is found by the same id it is
                // rewritten with: for id "a" the statement sets announcement_id = 'a' WHERE
                // announcement_id = 'a'.
                if (value.id == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.id);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation undo this statement's own changes and
                // throw.
                return "UPDATE OR ABORT `announcement` SET `announcement_id` = ?,`title` = ?,`message` = ?,`isUpdate` = ?,`versionCode` = ? WHERE `announcement_id` = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so running it clears every row.
                String query = "DELETE FROM announcement";
                return query;
            }
        };
    }

    /**
     * Nothing is written until the Completable is subscribed, and each new subscription runs the
     * insert again. An argument of another type fails this cast before any Completable is made.
     */
    public Completable insert(Object item) {
        CachedAnnouncement announcement = (CachedAnnouncement) item;
        return Completable.fromCallable(new AnnouncementInsertCallable(this, announcement));
    }

    @Override
    public Observable<List<CachedAnnouncement>> observeAll() {
        // The emitted list holds every stored announcement.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM announcement", 0);
        // Room emits on subscription and again whenever a write invalidates the announcement
        // table; the false flag means the query is not wrapped in a transaction.
        return RxRoom.createObservable(this.database, false, new String[]{"announcement"}, new Callable<List<CachedAnnouncement>>() {
            @Override
            public void finalize() {
                // Every re-run reuses the pooled query, so it goes back to Room's pool only when
                // this callable is garbage collected.
                query.release();
            }

            @Override
            public List<CachedAnnouncement> call() {
                Cursor cursor = DBUtil.query(AnnouncementDaoImpl.this.database, query, false, null);
                try {
                    // Indices are looked up by name, so the table's column order does not matter;
                    // a missing column throws before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "announcement_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int isUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdate");
                    int versionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionCode");
                    // getCount() sizes the list up front.
                    List<CachedAnnouncement> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CachedAnnouncement announcement = new CachedAnnouncement(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.getString(messageIndex), cursor.getInt(isUpdateIndex) != 0, cursor.getString(versionCodeIndex));
                        result.add(announcement);
                    }
                    return result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or row read
                    // throws.
                    cursor.close();
                }
            }
        });
    }
}
