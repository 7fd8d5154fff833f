/*
 * Contract for storing one announcement entity and streaming stored announcements reactively.
 */
package app.data.announcement

import app.data.entity.AnnouncementEntity

interface AnnouncementDataSource {

    fun saveAnnouncement(announcement: AnnouncementEntity): io.reactivex.Completable

    fun getAnnouncements(): io.reactivex.Observable<AnnouncementEntity>

}
