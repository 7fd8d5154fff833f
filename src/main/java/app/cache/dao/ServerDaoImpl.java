package app.cache.dao;

import android.database.Cursor;

import app.cache.model.CachedServer;
import app.cache.support.DateConverter;

import c.b.k.v;
import c.v.b;
import c.v.c_2;
import c.v.h_2;
import c.v.j;
import c.v.l;
import c.v.o;
import c.x.a.f_2;

import f.b.u;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ServerDaoImpl extends ServerDao {
    public final h_2 database;

    public final c_2<CachedServer> insertionAdapter;

    public final b<CachedServer> updateAdapter;

    public final o deleteAllStatement;

    public ServerDaoImpl(final h_2 database) {
        this.database = database;
        // Parameters are bound by position, so indices 1 to 5 must follow the column order of the
        // INSERT text below. A null field is bound as SQL NULL.
        this.insertionAdapter = new c_2<CachedServer>(database) {
            @Override
            public final void a(f_2 statement, CachedServer value) {
                if (value.id == null) {
                    statement.a(1);
                } else {
                    statement.a(1, value.id);
                }
                if (value.ipAddress == null) {
                    statement.a(2);
                } else {
                    statement.a(2, value.ipAddress);
                }
                if (value.serverName == null) {
                    statement.a(3);
                } else {
                    statement.a(3, value.serverName);
                }
                // A null Date becomes a null timestamp and is bound as SQL NULL, so position 4 is
                // still filled.
                final Long _tmp = DateConverter.dateToTimestamp(value.dateLastConnected);
                if (_tmp == null) {
                    statement.a(4);
                } else {
                    statement.a(4, _tmp.longValue());
                }
                // The active flag is stored as 1 or 0. The queries below select rows with
                // active=1, so a row stored as 0 is never read back here.
                statement.a(5, value.isActive() ? 1L : 0L);
            }

            @Override
            public String c() {
                // OR IGNORE means a conflicting row is skipped without an error, and the stored
                // row keeps its old values.
                return "INSERT OR IGNORE INTO `servers` (`server_id`,`ipAddress`,`serverName`,`dateLastConnected`,`active`) VALUES (?,?,?,?,?)";
            }
        };
        new b<CachedServer>(database) {
            @Override
            public final void a(f_2 statement, CachedServer value) {
                if (value.id == null) {
                    statement.a(1);
                } else {
                    statement.a(1, value.id);
                }
            }

            @Override
            public String c() {
                return "DELETE FROM `servers` WHERE `server_id` = ?";
            }
        };
        this.updateAdapter = new b<CachedServer>(database) {
            @Override
            public final void a(f_2 statement, CachedServer value) {
                if (value.id == null) {
                    statement.a(1);
                } else {
                    statement.a(1, value.id);
                }
                if (value.ipAddress == null) {
                    statement.a(2);
                } else {
                    statement.a(2, value.ipAddress);
                }
                if (value.serverName == null) {
                    statement.a(3);
                } else {
                    statement.a(3, value.serverName);
                }
                final Long _tmp = DateConverter.dateToTimestamp(value.dateLastConnected);
                if (_tmp == null) {
                    statement.a(4);
                } else {
                    statement.a(4, _tmp.longValue());
                }
                statement.a(5, value.isActive() ? 1L : 0L);
                // Position 6 is the WHERE key, taken from the same id as position 1. A server
                // whose id has no stored row changes nothing and raises no error.
                if (value.id == null) {
                    statement.a(6);
                } else {
                    statement.a(6, value.id);
                }
            }

            @Override
            public String c() {
                // OR ABORT means a constraint conflict fails this statement and undoes its
                // changes. A WHERE that matches no row is not a conflict.
                return "UPDATE OR ABORT `servers` SET `server_id` = ?,`ipAddress` = ?,`serverName` = ?,`dateLastConnected` = ?,`active` = ? WHERE `server_id` = ?";
            }
        };
        this.deleteAllStatement = new o(database) {
            @Override
            public String c() {
                final String query = "DELETE FROM servers";
                return query;
            }
        };
    }

    public u insert(Object item) {
        CachedServer server = (CachedServer) item;
        ServerInsertCallable callable = new ServerInsertCallable(this, server);
        f.b.z.b.b.a(callable, "callable is null");
        return f.b.x.d_2.a(new f.b.z.e.f.a_2(callable));
    }

    @Override
    public f.b.o<List<CachedServer>> observeAll() {
        // This picks the active server with the latest dateLastConnected. In SQLite, NULL sorts
        // last under DESC, so a server never connected is chosen only when no active server has a
        // date. LIMIT 1 keeps the list at zero or one entry.
        final j query = j.a("SELECT * FROM servers WHERE active=1 ORDER BY dateLastConnected DESC LIMIT 1", 0);
        return l.a(this.database, false, new String[]{"servers"}, new Callable<List<CachedServer>>() {
            // This runs only when the callable is garbage-collected, so the query stays usable for
            // every re-run of call().
            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public List<CachedServer> call() {
                Cursor _cursor = c.v.r.b.a(ServerDaoImpl.this.database, query, false, null);
                try {
                    final int _cursorIndexOfId = v.a(_cursor, "server_id");
                    final int _cursorIndexOfIpAddress = v.a(_cursor, "ipAddress");
                    final int _cursorIndexOfServerName = v.a(_cursor, "serverName");
                    final int _cursorIndexOfDateLastConnected = v.a(_cursor, "dateLastConnected");
                    final int _cursorIndexOfIsActive = v.a(_cursor, "active");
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
                        // NULL is checked first so a missing timestamp stays a null Date instead
                        // of whatever getLong returns for NULL.
                        if (_cursor.isNull(_cursorIndexOfDateLastConnected)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDateLastConnected);
                        }
                        _tmpDateLastConnected = DateConverter.timestampToDate(_tmp);
                        final boolean _tmpIsActive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        // Any non-zero stored value counts as active.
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
    public f.b.o<CachedServer> observeFirst() {
        // random() makes each re-run free to pick a different active server, so two emissions can
        // differ even when the table has not changed.
        final j query = j.a("SELECT * FROM servers WHERE active=1 ORDER BY random() LIMIT 1", 0);
        return l.a(this.database, false, new String[]{"servers"}, new Callable<CachedServer>() {
            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public CachedServer call() {
                Cursor _cursor = c.v.r.b.a(ServerDaoImpl.this.database, query, false, null);
                try {
                    final int _cursorIndexOfId = v.a(_cursor, "server_id");
                    final int _cursorIndexOfIpAddress = v.a(_cursor, "ipAddress");
                    final int _cursorIndexOfServerName = v.a(_cursor, "serverName");
                    final int _cursorIndexOfDateLastConnected = v.a(_cursor, "dateLastConnected");
                    final int _cursorIndexOfIsActive = v.a(_cursor, "active");
                    final CachedServer _result;
                    // An empty result gives null rather than an exception.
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
    public f.b.o<List<CachedServer>> observeServers() {
        // No ORDER BY is given, so the order of servers in the list is not fixed.
        final j query = j.a("SELECT * FROM servers WHERE active=1", 0);
        return l.a(this.database, false, new String[]{"servers"}, new Callable<List<CachedServer>>() {
            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public List<CachedServer> call() {
                Cursor _cursor = c.v.r.b.a(ServerDaoImpl.this.database, query, false, null);
                try {
                    final int _cursorIndexOfId = v.a(_cursor, "server_id");
                    final int _cursorIndexOfIpAddress = v.a(_cursor, "ipAddress");
                    final int _cursorIndexOfServerName = v.a(_cursor, "serverName");
                    final int _cursorIndexOfDateLastConnected = v.a(_cursor, "dateLastConnected");
                    final int _cursorIndexOfIsActive = v.a(_cursor, "active");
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

    /**
     * Unlike the observe methods, this reads once and returns the list directly.
     */
    @Override
    public List<CachedServer> getAll() {
        final j query = j.a("SELECT * FROM servers WHERE active=1", 0);
        database.b();
        Cursor cursor = c.v.r.b.a(database, query, false, null);
        try {
            int idIndex = v.a(cursor, "server_id");
            int ipIndex = v.a(cursor, "ipAddress");
            int nameIndex = v.a(cursor, "serverName");
            int lastConnectIndex = v.a(cursor, "dateLastConnected");
            int activeIndex = v.a(cursor, "active");
            List<CachedServer> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                String ip = cursor.getString(ipIndex);
                String name = cursor.getString(nameIndex);
                Date lastConnect = DateConverter.timestampToDate(cursor.isNull(lastConnectIndex) ? null : Long.valueOf(cursor.getLong(lastConnectIndex)));
                boolean active = cursor.getInt(activeIndex) != 0;
                CachedServer server = new CachedServer(id, ip, name, lastConnect, active);
                result.add(server);
            }
            return result;
        } finally {
            // The cursor is closed before the query object is released, and both steps run even
            // when reading throws.
            cursor.close();
            query.b();
        }
    }

    @Override
    public void replaceAll(List<CachedServer> servers) {
        // m() runs only if super.replaceAll returns normally. e() runs in every case, so a throw
        // from the parent skips m() but still reaches e().
        this.database.c();
        try {
            super.replaceAll(servers);
            this.database.m();
        } finally {
            this.database.e();
        }
    }
}
