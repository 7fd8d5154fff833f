/*
 * Converts a Firebase snapshot of server children into a list of server models, one per child that
 * deserializes.
 */
package app.data.service

import com.app.remote.model.ServerModel
import com.google.firebase.database.DataSnapshot
import io.reactivex.functions.Function

object ServerSnapshotMapper: Function<DataSnapshot, List<ServerModel>> {

    override fun apply(snapshot: DataSnapshot): List<ServerModel> {
        val model = snapshot as DataSnapshot
        // Returns an empty list when the node is absent or has no children.
        val list = if (!model.exists() || model.childrenCount <= 0) {
            emptyList<ServerModel>()
        } else {
            val result = mutableListOf<ServerModel>()
            for (latest in model.children) {
                val model = latest.getValue(ServerModel::class.java)
                // Null deserializations are dropped, so the result can be shorter than
                // childrenCount.
                if (model != null) {
                    result.add(model)
                }
            }
            result
        }

        return list
    }
}
