package app.data.repository

import io.reactivex.functions.Function

object UpdatedServerLogger : Function<Int, Int> {
	
	/**
	 * Logs and returns the value unchanged, so it can sit inside a map chain.
	 */
	override fun apply(t: Int): Int {
		i.a.a_2.c.a("Updated server: $t")
		
		return t
	}
}
