package app.view

/**
 * Data class for announcement.
 *
 * @property id announcement id.
 * @property title announcement title.
 * @property message announcement message.
 * @property isUpdate update flag.
 * @property versionCode version code of the update.
 * @see [app.domain.model.Announcement]
 */
data class AnnouncementView(
	val id: String,
	val title: String,
	val message: String,
	val isUpdate: Boolean,
	val versionCode: String,
)
