package app.cache.dao;

import java.util.concurrent.Callable;

import app.cache.model.CachedServer;


class ServerInsertCallable implements Callable {
    private final ServerDaoImpl dao;
    private final CachedServer server;

    ServerInsertCallable(ServerDaoImpl dao, CachedServer server) {
        this.dao = dao;
        this.server = server;
    }

    @Override
    public Object call() {
        // The counter starts at 0, so the returned Integer equals the single handle() result added
        // below.
        Integer _total = 0;
        dao.database.beginTransaction();
        try {
            // Acquire the shared statement, bind and run the update, then hand the statement back
            _total = _total + dao.updateAdapter.handle(server);
            // setTransactionSuccessful() is reached only when bind and run both succeed. endTransaction()
            // in finally runs on every path.
            dao.database.setTransactionSuccessful();
            return _total;
        } finally {
            dao.database.endTransaction();
        }
    }
}
