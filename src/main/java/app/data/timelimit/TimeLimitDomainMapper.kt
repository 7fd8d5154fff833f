/*
 * Logs a time limit entity and converts it with the repository's TimeLimitMapper, returning the
 * result typed as Any.
 */
package app.data.timelimit

import app.data.entity.TimeLimitEntity
import io.reactivex.functions.Function

class TimeLimitDomainMapper(val repository: TimeLimitRepositoryImpl) : Function<TimeLimitEntity, Any> {

  override fun apply(t: TimeLimitEntity): Any {
    println("Mapping time limit: $t")
    return repository.mapper.toDomain(t)
  }

}
