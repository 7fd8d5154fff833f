package app.data.announcement

/**
 * Declares no members, so implementing it requires no methods.
 */
interface AnnouncementLocalSource
{
    fun insertAnnouncement(announcement: app.data.entity.AnnouncementEntity): io.reactivex.Completable
}
