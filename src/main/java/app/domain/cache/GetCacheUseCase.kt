/*
 * Reads cached and remote announcements together and delivers only the first, mapped to the domain
 * Announcement; remote items go through AnnouncementSaver before merging.
 */
package app.domain.cache

import app.data.announcement.AnnouncementMapFunction
import app.data.announcement.AnnouncementRepositoryImpl
import app.data.announcement.AnnouncementSaver
import app.domain.SingleUseCase
import app.domain.executor.PostExecutionThread
import app.domain.repository.AnnouncementRepository
import app.data.entity.AnnouncementEntity
import app.domain.model.Announcement

/**
 * repository must be an AnnouncementRepositoryImpl; once take(1) passes the first item it disposes
 * both sources, so later remote items are neither saved nor delivered.
 */
class GetCacheUseCase(val repository: AnnouncementRepository,
                                        postExecutionThread: PostExecutionThread) :
        SingleUseCase<Announcement, Unit>(postExecutionThread) {

    // Cached data combined with the remote data, which is handed to the saver
    override fun buildUseCaseSingle(params: Unit?) =
            ((repository as AnnouncementRepositoryImpl).factory.getCacheDataStore().getAnnouncements())
                    .mergeWith(( repository.factory.remote.getAnnouncements())
                    .doOnNext(AnnouncementSaver((repository))))
                    .map(AnnouncementMapFunction<AnnouncementEntity, Announcement>(repository))
                    .take(1)
}
