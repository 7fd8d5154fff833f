/*
 * RxJava map function that casts each item to Int and converts that ordinal to a theme mode with
 * the repository's mapper.
 */
package app.data.config

class ThemeModeMapFunction<T, R> internal constructor(private val repository: ConfigRepositoryImpl) :
    io.reactivex.functions.Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(ordinal: T & Any): R {
        val ordinalInt = ordinal as Int
        return repository.themeModeMapper.toDomain(ordinalInt) as R
    }
}
