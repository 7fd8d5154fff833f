/*
 * Stores CachedServer objects in the servers table and reads them back, both as live Room streams
 * and through blocking calls. The constructor builds the insert, update and clear-table statements
 * held in fields; insert, deleteAll, replaceAll and ServerInsertCallable run them inside database
 * transactions. Each read converts cursor rows back through DateConverter and the 0/1 active flag.
 * The three observe methods differ only in their SQL: observeAll yields at most the one active
 * server with the latest dateLastConnected, observeFirst one active server picked at random, and
 * observeServers every active one.
 */
package app.cache.dao;

import android.database.Cursor;

import app.cache.model.CachedServer;
import app.cache.support.DateConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ServerDaoImpl extends ServerDao {
    /**
     * Shared with ServerInsertCallable, which begins and ends its transaction on this database.
     */
    public final RoomDatabase database;

    /**
     * Used by insert(List) to write each element of the list.
     */
    public final EntityInsertionAdapter<CachedServer> insertionAdapter;

    /**
     * Used by ServerInsertCallable; its handle result is the number of rows the UPDATE matched.
     */
    public final EntityDeletionOrUpdateAdapter<CachedServer> updateAdapter;

    /**
     * Reused by deleteAll; every acquire must be paired with a release so the compiled statement
     * returns to its shared slot.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public ServerDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CachedServer>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, CachedServer value) {
                // Positions 1 to 5 follow the column order in the INSERT, and a null string is
                // bound as SQL NULL.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.ipAddress == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.ipAddress);
                }
                if (value.serverName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.serverName);
                }
                // When the converter gives back null, NULL is stored, and the readers turn that
                // NULL back into a null Date.
                final Long _tmp = DateConverter.dateToTimestamp(value.dateLastConnected);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp.longValue());
                }
                // active is stored as 1 or 0; readers treat any nonzero value as true, and every
                // read query filters on active=1.
                statement.bindLong(5, value.isActive() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a UNIQUE or primary-key constraint
                // without raising an error, so a list insert keeps an existing row with the same
                // key and goes on with the remaining elements.
                return "INSERT OR IGNORE INTO `servers` (`server_id`,`ipAddress`,`serverName`,`dateLastConnected`,`active`) VALUES (?,?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<CachedServer>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, CachedServer value) {
                // Binds only the key, because the WHERE clause matches on server_id alone.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `servers` WHERE `server_id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedServer>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, CachedServer value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.ipAddress == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.ipAddress);
                }
                if (value.serverName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.serverName);
                }
                final Long _tmp = DateConverter.dateToTimestamp(value.dateLastConnected);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp.longValue());
                }
                statement.bindLong(5, value.isActive() ? 1L : 0L);
                // Position 6 is the WHERE key and comes from the same id as position 1, so an
                // update rewrites a row in place; an object whose id matches no row changes
                // nothing and handle returns 0.
                if (value.id == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.id);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw, which leaves ServerInsertCallable
                // before it marks the transaction successful, so the transaction rolls back.
                return "UPDATE OR ABORT `servers` SET `server_id` = ?,`ipAddress` = ?,`serverName` = ?,`dateLastConnected` = ?,`active` = ? WHERE `server_id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so inactive rows are deleted along with active ones.
                final String query = "DELETE FROM servers";
                return query;
            }
        };
    }

    /**
     * The update runs only when the Single is subscribed; the Single emits the matched-row count
     * from handle, for example 0 when no stored row has the object's id. An argument of another
     * type fails this cast.
     */
    public Single<Integer> update(Object item) {
        CachedServer server = (CachedServer) item;
        ServerInsertCallable callable = new ServerInsertCallable(this, server);
        return Single.fromCallable(callable);
    }

    @Override
    public Observable<List<CachedServer>> observeAll() {
        // DESC with LIMIT 1 keeps one row at most: of active servers last connected at 100 and
        // 200, only the one at 200 is emitted, in a one-element list. In SQLite a NULL date sorts
        // last under DESC, and no active rows gives an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE active=1 ORDER BY dateLastConnected DESC LIMIT 1", 0);
        // Room emits on subscription and re-runs the callable whenever a write invalidates the
        // servers table.
        return RxRoom.createObservable(this.database, false, new String[]{"servers"}, new Callable<List<CachedServer>>() {
            @Override
            public void finalize() {
                // Every re-run reuses the pooled query, so it goes back to Room's pool only when
                // this callable is garbage collected.
                query.release();
            }

            @Override
            public List<CachedServer> call() {
                Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, query, false, null);
                try {
                    // Indices are looked up by name, so the table's column order does not matter;
                    // a missing column throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
                    final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
                    final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
                    final int _cursorIndexOfDateLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastConnected");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final List<CachedServer> _result = new ArrayList<CachedServer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedServer _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpIpAddress;
                        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                        final String _tmpServerName;
                        _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
                        final Date _tmpDateLastConnected;
                        final Long _tmp;
                        // Cursor.getLong does not report NULL, so this check keeps an unset date
                        // as a null Long instead of a number that the converter would treat as a
                        // timestamp.
                        if (_cursor.isNull(_cursorIndexOfDateLastConnected)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDateLastConnected);
                        }
                        _tmpDateLastConnected = DateConverter.timestampToDate(_tmp);
                        final boolean _tmpIsActive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_1 != 0;
                        _item = new CachedServer(_tmpId,_tmpIpAddress,_tmpServerName,_tmpDateLastConnected,_tmpIsActive);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or row read
                    // throws.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<CachedServer> observeFirst() {
        // random() orders the rows afresh on every run, so each re-emission after a table change
        // may pick a different active server; LIMIT 1 keeps one.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE active=1 ORDER BY random() LIMIT 1", 0);
        return RxRoom.createObservable(this.database, false, new String[]{"servers"}, new Callable<CachedServer>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public CachedServer call() {
                Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
                    final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
                    final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
                    final int _cursorIndexOfDateLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastConnected");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final CachedServer _result;
                    // Only the first row is read; when no active server exists, the callable
                    // returns null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpIpAddress;
                        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                        final String _tmpServerName;
                        _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
                        final Date _tmpDateLastConnected;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDateLastConnected)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDateLastConnected);
                        }
                        _tmpDateLastConnected = DateConverter.timestampToDate(_tmp);
                        final boolean _tmpIsActive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_1 != 0;
                        _result = new CachedServer(_tmpId,_tmpIpAddress,_tmpServerName,_tmpDateLastConnected,_tmpIsActive);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<List<CachedServer>> observeServers() {
        // Returns every active server, in whatever order SQLite yields because there is no ORDER
        // BY.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE active=1", 0);
        return RxRoom.createObservable(this.database, false, new String[]{"servers"}, new Callable<List<CachedServer>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<CachedServer> call() {
                Cursor _cursor = DBUtil.query(ServerDaoImpl.this.database, query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
                    final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
                    final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
                    final int _cursorIndexOfDateLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastConnected");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final List<CachedServer> _result = new ArrayList<CachedServer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedServer _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpIpAddress;
                        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                        final String _tmpServerName;
                        _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
                        final Date _tmpDateLastConnected;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDateLastConnected)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDateLastConnected);
                        }
                        _tmpDateLastConnected = DateConverter.timestampToDate(_tmp);
                        final boolean _tmpIsActive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_1 != 0;
                        _item = new CachedServer(_tmpId,_tmpIpAddress,_tmpServerName,_tmpDateLastConnected,_tmpIsActive);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<CachedServer> getAll() {
        // Runs the same query as observeServers once, on the calling thread, with no re-run on
        // later changes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE active=1", 0);
        // Room's check that this blocking read is not running inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
            int ipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ipAddress");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverName");
            int lastConnectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateLastConnected");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            List<CachedServer> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                String ip = cursor.getString(ipIndex);
                String name = cursor.getString(nameIndex);
                // A NULL column becomes a null Long, so the converter yields no date instead of
                // reading 0 as a timestamp.
                Date lastConnect = DateConverter.timestampToDate(cursor.isNull(lastConnectIndex) ? null : Long.valueOf(cursor.getLong(lastConnectIndex)));
                boolean active = cursor.getInt(activeIndex) != 0;
                CachedServer server = new CachedServer(id, ip, name, lastConnect, active);
                result.add(server);
            }
            return result;
        } finally {
            cursor.close();
            // Unlike the observable queries, this method releases the pooled query as soon as its
            // single read is done.
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after the transaction
        // ends, so a failing delete still returns it.
        final SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The count of deleted rows is discarded.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void insert(List<CachedServer> list) {
        database.assertNotSuspendingTransaction();
        // The whole list goes in under one transaction: if any element throws,
        // setTransactionSuccessful is skipped and none of the list is committed.
        database.beginTransaction();
        try {
            // Each element binds and runs the same compiled INSERT OR IGNORE, so a conflicting
            // element is skipped instead of failing the batch.
            insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void replaceAll(List<CachedServer> servers) {
        // setTransactionSuccessful() runs only if super.replaceAll returns normally. endTransaction() runs in every
        // case, so a throw from the parent skips setTransactionSuccessful() but still reaches endTransaction().
        this.database.beginTransaction();
        try {
            // The parent's steps run inside this one transaction. On Android, any transaction they
            // open nests inside it and commits only when this outer transaction ends successfully,
            // so a failure partway leaves the previous rows in place.
            super.replaceAll(servers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
