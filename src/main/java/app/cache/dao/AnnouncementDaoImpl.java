package app.cache.dao;

import android.database.Cursor;

import app.cache.model.CachedAnnouncement;

import c.b.k.v;
import c.v.b;
import c.v.c_2;
import c.v.h_2;
import c.v.j;
import c.v.l;
import c.v.o;
import c.x.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AnnouncementDaoImpl extends AnnouncementDao {
    public final h_2 database;

    public final c_2<CachedAnnouncement> insertionAdapter;

    public AnnouncementDaoImpl(final h_2 database) {
        this.database = database;
        // Parameters are bound by position, so indices 1 to 5 must follow the column order of the
        // INSERT text below. A null field is bound as SQL NULL rather than skipped, so every
        // position is always filled.
        this.insertionAdapter = new c_2<CachedAnnouncement>(database) {
            @Override
            public final void a(f_2 statement, CachedAnnouncement value) {
                if (value.id == null) {
                    statement.a(1);
                } else {
                    statement.a(1, value.id);
                }
                if (value.title == null) {
                    statement.a(2);
                } else {
                    statement.a(2, value.title);
                }
                if (value.message == null) {
                    statement.a(3);
                } else {
                    statement.a(3, value.message);
                }
                // The flag is stored as 1 or 0. Reads treat any non-zero value as true.
                statement.a(4, value.isUpdate ? 1L : 0L);
                if (value.versionCode == null) {
                    statement.a(5);
                } else {
                    statement.a(5, value.versionCode);
                }
            }

            @Override
            public String c() {
                // OR IGNORE means a row that breaks a constraint, such as a repeated key, is
                // dropped without an error, and the row already stored stays unchanged.
                return "INSERT OR IGNORE INTO `announcement` (`announcement_id`,`title`,`message`,`isUpdate`,`versionCode`) VALUES (?,?,?,?,?)";
            }
        };
        new b<CachedAnnouncement>(database) {
            @Override
            public final void a(f_2 statement, CachedAnnouncement value) {
                if (value.id == null) {
                    statement.a(1);
                } else {
                    statement.a(1, value.id);
                }
            }

            @Override
            public String c() {
                return "DELETE FROM `announcement` WHERE `announcement_id` = ?";
            }
        };
        new b<CachedAnnouncement>(database) {
            @Override
            public final void a(f_2 statement, CachedAnnouncement value) {
                if (value.id == null) {
                    statement.a(1);
                } else {
                    statement.a(1, value.id);
                }
                if (value.title == null) {
                    statement.a(2);
                } else {
                    statement.a(2, value.title);
                }
                if (value.message == null) {
                    statement.a(3);
                } else {
                    statement.a(3, value.message);
                }
                statement.a(4, value.isUpdate ? 1L : 0L);
                if (value.versionCode == null) {
                    statement.a(5);
                } else {
                    statement.a(5, value.versionCode);
                }
                // Position 6 is the WHERE key. It is filled from the same id as position 1, so the
                // row is matched on the id it already has and that id is rewritten with itself.
                if (value.id == null) {
                    statement.a(6);
                } else {
                    statement.a(6, value.id);
                }
            }

            @Override
            public String c() {
                return "UPDATE OR ABORT `announcement` SET `announcement_id` = ?,`title` = ?,`message` = ?,`isUpdate` = ?,`versionCode` = ? WHERE `announcement_id` = ?";
            }
        };
        new o(database) {
            @Override
            public String c() {
                String query = "DELETE FROM announcement";
                return query;
            }
        };
    }

    public f.b.b insert(Object item) {
        CachedAnnouncement announcement = (CachedAnnouncement) item;
        return f.b.b.a(new AnnouncementInsertCallable(this, announcement));
    }

    @Override
    public f.b.o<List<CachedAnnouncement>> observeAll() {
        // LIMIT 1 means the emitted list holds zero or one announcement, never more.
        final j query = j.a("SELECT * FROM announcement LIMIT 1", 0);
        return l.a(this.database, false, new String[]{"announcement"}, new Callable<List<CachedAnnouncement>>() {
            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public List<CachedAnnouncement> call() {
                Cursor cursor = c.v.r.b.a(AnnouncementDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = v.a(cursor, "announcement_id");
                    int titleIndex = v.a(cursor, "title");
                    int messageIndex = v.a(cursor, "message");
                    int isUpdateIndex = v.a(cursor, "isUpdate");
                    int versionCodeIndex = v.a(cursor, "versionCode");
                    // getCount() sizes the list up front. With LIMIT 1 it is 0 or 1.
                    List<CachedAnnouncement> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CachedAnnouncement announcement = new CachedAnnouncement(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.getString(messageIndex), cursor.getInt(isUpdateIndex) != 0, cursor.getString(versionCodeIndex));
                        result.add(announcement);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
