/*
 * Local store contract with a single insert of an announcement entity, completing when done.
 */
package app.data.announcement

interface AnnouncementLocalSource
{
    fun insertAnnouncement(announcement: app.data.entity.AnnouncementEntity): io.reactivex.Completable
}
