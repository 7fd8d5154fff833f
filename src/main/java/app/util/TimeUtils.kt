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
		// Calendar days in the default time zone, so across a daylight-saving shift the gap isn't
		// exactly 31 × 24 hours.
		cal.add(Calendar.DAY_OF_MONTH, 31)
		return cal.timeInMillis
	}

	fun daysSince(
		timeInMillis: Long,
		startInstant: Instant = Instant.now()
	): Long {
		val date: Date = Date(timeInMillis)
		val endInstant: Instant = Instant.ofEpochMilli(date.time)
		// Whole days from startInstant, truncated: 36 hours ahead gives 1, 36 hours behind gives
		// -1.
		return startInstant.until(endInstant, ChronoUnit.DAYS)
	}

	fun getEndTime(timeStart: Long): Long = addThirtyOneDays(timeStart)

	fun getDaysLeft(targetTime: Long): Long = daysSince(targetTime)

	/** The end of the 31-day window that starts at [timeStart] (the same as [getEndTime]). */
	fun elapsedSince(timeStart: Long): Long = getEndTime(timeStart)

	/** Whole days from now until [targetTime] (the same as [getDaysLeft]). */
	fun daysRemaining(targetTime: Long): Long = getDaysLeft(targetTime)

	fun formatDuration(timeInMillis: Long): String = formatDate(timeInMillis)

	fun formatDate(timeInMillis: Long): String {
		val simpleDateFormat = SimpleDateFormat("d MMM, yyyy", Locale.getDefault())
		return simpleDateFormat.format(timeInMillis)
	}
}
