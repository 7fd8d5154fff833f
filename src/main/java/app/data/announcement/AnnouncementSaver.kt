package app.data.announcement

import app.data.entity.AnnouncementEntity

class AnnouncementSaver<T> internal constructor(
    private val repository: AnnouncementRepositoryImpl
) : f.b.y.c_2<T> {

    override fun a(announcement: T) {
        // Input that is not an AnnouncementEntity throws ClassCastException here.
        val entity = announcement as AnnouncementEntity
        repository.factory.create().saveAnnouncement(entity);

    }
}
