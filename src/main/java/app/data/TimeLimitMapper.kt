/*
 * Adapts the repository's mapper2 time limit mapper to an RxJava Function, turning one model into
 * one entity per apply call.
 */
package app.data

import app.data.entity.TimeLimitEntity
import com.app.remote.model.TimeLimitModel
import io.reactivex.functions.Function

class TimeLimitMapper<T, R>(
    private val repository: TimeLimitRepository
) : Function<T, R> where  T : TimeLimitModel,
                          R : TimeLimitEntity {

    override fun apply(model: T): R {
        return repository.mapper.map(model) as R
    }
}
