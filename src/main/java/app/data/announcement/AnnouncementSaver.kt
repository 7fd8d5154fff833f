/*
 * RxJava consumer that casts each item to an announcement entity and stores it in the factory's
 * cache.
 */
package app.data.announcement

import app.data.entity.AnnouncementEntity

class AnnouncementSaver<T> internal constructor(
    private val repository: AnnouncementRepositoryImpl
) : io.reactivex.functions.Consumer<T> {

    override fun accept(announcement: T) {
        val entity = announcement as AnnouncementEntity
        // blockingAwait holds this thread until the save completes and rethrows any save error.
        repository.factory.getCache().saveAnnouncement(entity).blockingAwait()

    }
}
