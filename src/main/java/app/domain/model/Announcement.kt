/*
 * Holds an announcement's id, title, message, update flag and version code.
 */
package app.domain.model

data class Announcement(
  val id: String,
  val title: String,
  val message: String,
  val isUpdate: Boolean,
  val versionCode: String
)
