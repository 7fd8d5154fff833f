package app.mapper2

import app.domain.model.Announcement
import app.view.AnnouncementView

/**
 * Mapper for announcements. Mapping from [Announcement] to [AnnouncementView].
 *
 * @see [Announcement]
 * @see [AnnouncementView]
 */
class AnnouncementMapper : Mapper<AnnouncementView, Announcement> {
	/**
	 * Converts [Announcement] to [AnnouncementView] object.
	 *
	 * @see [Announcement]
	 * @see [AnnouncementView]
	 * @return AnnouncementView
	 */
	fun toView(type: Announcement): AnnouncementView {
		// Arguments are positional, and title, message and versionCode are all Strings, so a
		// swapped order still compiles.
		return AnnouncementView(type.id, type.title, type.message, type.isUpdate, type.versionCode)
	}

	fun mapFromDomain(type: Announcement): AnnouncementView = toView(type)
}
