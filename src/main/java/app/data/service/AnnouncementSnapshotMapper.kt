/*
 * Turns a Firebase snapshot of announcement children into a list of models for use as an RxJava
 * mapping step.
 */
package app.data.service

import com.app.remote.model.AnnouncementModel
import com.google.firebase.database.DataSnapshot
import io.reactivex.functions.Function

object AnnouncementSnapshotMapper: Function<DataSnapshot, List<AnnouncementModel>> {

    override fun apply(snapshot: DataSnapshot): List<AnnouncementModel> {
        val model = snapshot as DataSnapshot
        // A missing node, or one with no children, yields an empty list rather than an error.
        val list = if (!model.exists() || model.childrenCount <= 0) {
            emptyList<AnnouncementModel>()
        } else {
            val result = mutableListOf<AnnouncementModel>()
            for (latest in model.children) {
                val model = latest.getValue(AnnouncementModel::class.java)
                // Children that deserialize to null are skipped, so three children with one null
                // give two models.
                if (model != null) {
                    result.add(model)
                }
            }
            result
        }

        return list
    }
}
