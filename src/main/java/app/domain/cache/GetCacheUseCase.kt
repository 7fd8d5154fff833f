package app.domain.cache

import app.data.announcement.AnnouncementMapFunction
import app.data.announcement.AnnouncementRepositoryImpl
import app.data.announcement.AnnouncementSaver
import app.domain.SingleUseCase
import app.domain.executor.PostExecutionThread
import app.domain.repository.AnnouncementRepository

/**
 * repository must be an AnnouncementRepositoryImpl. Because of take(1), only the first mapped
 * emission is delivered before the stream ends.
 */
class GetCacheUseCase(val repository: AnnouncementRepository,
                                        postExecutionThread: PostExecutionThread) :
        SingleUseCase<Any, Unit>(postExecutionThread) {

    // Cached data combined with the remote data, which is handed to the saver
    override fun buildUseCaseSingle(params: Unit?) =
            ((repository as AnnouncementRepositoryImpl).factory.getCacheDataStore().getAnnouncements())
                    .a (( repository.factory.remoteDataStore.getAnnouncements())
                    .a(AnnouncementSaver((repository))))
                    .map(AnnouncementMapFunction(repository))
                    .take(1)
}
