package app.data

import app.data.entity.AnnouncementEntity
import com.app.remote.model.AnnouncementModel
import io.reactivex.functions.Function

// Maps every announcement model and keeps only the first entity.
class AnnouncementFirstMapper<T, R>(private val repository: AnnouncementRepository) : Function<T, R> where
        T : List<AnnouncementModel>,
        R : AnnouncementEntity {

    override fun apply(list: T): R {
        // Maps the whole list before taking index 0; an empty list throws
        // IndexOutOfBoundsException.
        return list.map {
            repository.mapper.map(it)
        }[0] as R
    }
}
