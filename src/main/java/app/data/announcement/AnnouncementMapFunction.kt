/*
 * RxJava map function that casts each emitted item to an announcement entity and converts it with
 * the repository's mapper.
 */
package app.data.announcement

import app.data.entity.AnnouncementEntity

class AnnouncementMapFunction<T, R> internal constructor(private val repository: AnnouncementRepositoryImpl) :
    io.reactivex.functions.Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(announcementEntity: T & Any): R {
        val entity = announcementEntity as AnnouncementEntity
        return repository.mapper.toDomain(entity) as R
    }
}
