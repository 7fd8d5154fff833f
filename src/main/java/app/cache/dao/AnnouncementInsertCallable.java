package app.cache.dao;

import java.util.concurrent.Callable;

import app.cache.model.CachedAnnouncement;


class AnnouncementInsertCallable implements Callable {
    private final AnnouncementDaoImpl dao;
    private final CachedAnnouncement announcement;

    AnnouncementInsertCallable(AnnouncementDaoImpl dao, CachedAnnouncement announcement) {
        this.dao = dao;
        this.announcement = announcement;
    }

    @Override
    public Object call() {
        // setTransactionSuccessful() is reached only when both bind and run succeed. endTransaction() in
        // the finally block runs on every path, including a throw.
        dao.database.beginTransaction();
        try {
            // Acquire the shared statement, bind and run the insert, then hand the statement back
            dao.insertionAdapter.insert(announcement);
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
        }
    }
}
