/*
 * Room row for the servers table keyed by id, also serializable with Gson. Only dateLastConnected
 * and active are mutable, and the three members in the body read or write those same two fields,
 * so changes through any name are visible through the others.
 */
package app.cache.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity(tableName = "servers")
data class CachedServer(
    @PrimaryKey
    @JvmField
    @SerializedName("id") val id: String,

    @JvmField
    @SerializedName("ipAddress") val ipAddress: String,
    @JvmField
    @SerializedName("serverName") val serverName: String,
    @JvmField
    @ColumnInfo(name = "dateLastConnected") @SerializedName("dateLastConnected") var dateLastConnected: Date?,
    var active: Boolean
)
{
    /**
     * Reads and writes dateLastConnected directly; null means no connection date is recorded.
     */
    var lastConnected: Date?
        get() = dateLastConnected
        set(value) { dateLastConnected = value }

    /**
     * Reads and writes active, the same column observeServers filters on.
     */
    var unlocked: Boolean
        get() = active
        set(value) { active = value }

    fun isActive(): Boolean = active
}
