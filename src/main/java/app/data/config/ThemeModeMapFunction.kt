package app.data.config

class ThemeModeMapFunction<T, R> internal constructor(private val repository: ConfigRepositoryImpl) :
    f.b.y.d_2<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun a(ordinal: T): R {
        // Non-Int input throws ClassCastException; any Int maps, unknown ordinals to LIGHT.
        val ordinalInt = ordinal as Int
        return repository.themeModeMapper.toDomain(ordinalInt) as R
    }
}
