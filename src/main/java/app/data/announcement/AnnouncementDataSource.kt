package app.data.announcement

import app.data.entity.AnnouncementEntity

interface AnnouncementDataSource {

    /**
     * Takes the stored entity form, because AnnouncementMapper offers no reverse conversion.
     */
    fun saveAnnouncement(announcement: AnnouncementEntity): f.b.b

    fun getAnnouncements(): f.b.o<AnnouncementEntity>

}
