package app.cache.dao;

import java.util.concurrent.Callable;

import app.cache.model.CachedServer;

import c.v.b;
import c.x.a.f_2;

class ServerInsertCallable implements Callable {
    private final ServerDaoImpl dao;
    private final CachedServer server;

    ServerInsertCallable(ServerDaoImpl dao, CachedServer server) {
        this.dao = dao;
        this.server = server;
    }

    @Override
    public Object call() {
        // The counter starts at 0, so the returned Integer equals the single _tmp result added
        // below.
        Integer _total = 0;
        dao.database.c();
        try {
            // Acquire the shared statement, bind and run the update, then hand the statement back
            b<CachedServer> adapter = dao.updateAdapter;
            f_2 statement = adapter.a();
            try {
                adapter.a(statement, server);
            } catch (Throwable e) {
                // A bind failure hands the statement back before the error propagates.
                adapter.a(statement);
                throw e;
            }
            c.x.a.g.f_2 frameworkStatement = (c.x.a.g.f_2) statement;
            int _tmp;
            try {
                _tmp = frameworkStatement.b();
            } catch (Throwable e) {
                adapter.a(statement);
                throw e;
            }
            if (frameworkStatement == adapter.c) {
                adapter.a_5.set(false);
            }
            _total = _total + _tmp;
            // m() is reached only when bind and run both succeed. e() in finally runs on every
            // path.
            dao.database.m();
            return _total;
        } finally {
            dao.database.e();
        }
    }
}
