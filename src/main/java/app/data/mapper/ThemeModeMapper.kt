package app.data.mapper

import app.domain.model.ThemeMode
import app.util.function.Converter

/**
 * Maps between a stored ordinal [Int] and [ThemeMode] (domain enum).
 * Unknown ordinals fall back to [ThemeMode.LIGHT].
 */
class ThemeModeMapper : Converter<Int, ThemeMode> {

    override fun toDomain(ordinal: Int): ThemeMode =
        when (ordinal) {
            ThemeMode.LIGHT.ordinal   -> ThemeMode.LIGHT
            ThemeMode.DARK.ordinal    -> ThemeMode.DARK
            ThemeMode.SYSTEM.ordinal  -> ThemeMode.SYSTEM
            ThemeMode.BATTERY.ordinal -> ThemeMode.BATTERY
            else                       -> ThemeMode.LIGHT
        }

    fun toInt(mode: ThemeMode): Int = mode.ordinal

    fun mapToEntity(mode: ThemeMode): Int = toInt(mode)
}
