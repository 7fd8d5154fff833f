/*
 * Date helpers on epoch milliseconds: adding 31 calendar days, counting whole days to a target
 * time, and formatting a date in the default locale.
 */
package app.util

import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeUtils {
	fun addThirtyOneDays(timeInMillis: Long): Long {
		val cal: Calendar = Calendar.getInstance()
		cal.timeInMillis = timeInMillis
		// Adding days rolls over month and year, e.g. 15 January plus 31 gives 15 February.
		cal.add(Calendar.DAY_OF_MONTH, 31)
		return cal.timeInMillis
	}

	fun daysSince(
		timeInMillis: Long,
		startInstant: Instant = Instant.now()
	): Long {
		val date: Date = Date(timeInMillis)
		val endInstant: Instant = Instant.ofEpochMilli(date.time)
		// Whole days from start to the target, truncated; a past target is negative, 36 hours
		// ahead gives 1.
		return startInstant.until(endInstant, ChronoUnit.DAYS)
	}

	fun getEndTime(timeStart: Long): Long = addThirtyOneDays(timeStart)

	fun getDaysLeft(targetTime: Long): Long = daysSince(targetTime)

	fun formatDate(timeInMillis: Long): String {
		val simpleDateFormat = SimpleDateFormat("d MMM, yyyy", Locale.getDefault())
		return simpleDateFormat.format(timeInMillis)
	}
}
