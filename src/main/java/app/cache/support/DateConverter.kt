/*
 * Room type converters between Date and epoch-millisecond Long, passing null through in both
 * directions; the first two functions only delegate.
 */
package app.cache.support

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    companion object {
        @JvmStatic
        fun dateToTimestamp(date: Date?): Long? = toTimestamp(date)

        @JvmStatic
        fun timestampToDate(timestamp: Long?): Date? = toDate(timestamp)

        @JvmStatic
        @TypeConverter
        fun toTimestamp(date: Date?): Long? {
            // Date.time is milliseconds since the epoch, so Date(1000) becomes 1000.
            return date?.time
        }

        @JvmStatic
        @TypeConverter
        fun toDate(timestamp: Long?): Date? {
            return if (timestamp == null) null else Date(timestamp)
        }
    }

}
