/*
 * Holds the time limit service and the mapper2 mapper, where service returns the same
 * timeLimitService object.
 */
package app.data

import app.data.mapper2.TimeLimitMapper
import app.data.service.TimeLimitService
import app.data.timelimit.TimeLimitDataSource

class TimeLimitRepository(val timeLimitService: TimeLimitService, val mapper: TimeLimitMapper) : TimeLimitDataSource
{
    val service: TimeLimitService get() = timeLimitService
}
