/*
 * Builds a time limit entity for a user and device, stamped with the current epoch milliseconds.
 */
package app.data.timelimit

import app.data.entity.TimeLimitEntity
import java.util.Date

class TimeLimitGenerator {

  fun createTimeLimit(username: String, deviceId: String): TimeLimitEntity {
    return TimeLimitEntity(username, deviceId, Date().getTime(), true)
  }

}
