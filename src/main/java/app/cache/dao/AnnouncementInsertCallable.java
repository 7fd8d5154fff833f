package app.cache.dao;

import java.util.concurrent.Callable;

import app.cache.model.CachedAnnouncement;

import c.v.c_2;
import c.x.a.f_2;

class AnnouncementInsertCallable implements Callable {
    private final AnnouncementDaoImpl dao;
    private final CachedAnnouncement announcement;

    AnnouncementInsertCallable(AnnouncementDaoImpl dao, CachedAnnouncement announcement) {
        this.dao = dao;
        this.announcement = announcement;
    }

    @Override
    public Object call() {
        // m() is reached only when both bind and run succeed. e() in the finally block runs on
        // every path, including a throw.
        dao.database.c();
        try {
            // Acquire the shared statement, bind and run the insert, then hand the statement back
            c_2<CachedAnnouncement> adapter = dao.insertionAdapter;
            f_2 statement = adapter.a();
            try {
                adapter.a(statement, announcement);
            } catch (Throwable e) {
                // A bind failure hands the statement back before the error propagates, so a later
                // insert does not find it still held.
                adapter.a(statement);
                throw e;
            }
            c.x.a.g.f_2 frameworkStatement = (c.x.a.g.f_2) statement;
            try {
                frameworkStatement.a();
            } catch (Throwable e) {
                // The same hand-back applies when running the statement throws.
                adapter.a(statement);
                throw e;
            }
            if (frameworkStatement == adapter.c) {
                adapter.a_5.set(false);
            }
            dao.database.m();
            return null;
        } finally {
            dao.database.e();
        }
    }
}
