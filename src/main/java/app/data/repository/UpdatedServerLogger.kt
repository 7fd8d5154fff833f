/*
 * Pass-through Rx step that logs an integer at debug level and returns it unchanged.
 */
package app.data.repository

import io.reactivex.functions.Function
import timber.log.Timber

object UpdatedServerLogger : Function<Int, Int> {
	
	override fun apply(t: Int): Int {
		Timber.d("Updated server: $t")
		
		return t
	}
}
