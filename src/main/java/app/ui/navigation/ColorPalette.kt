/*
 * Holds six colours resolved from resources once, at construction, and hands them out by index,
 * repeating the cycle as the index grows.
 */
package app.ui.navigation

import android.content.Context
import androidx.core.content.ContextCompat
import com.app.mobile.R

class ColorPalette(context: Context) {

    val colors = listOf(
            ContextCompat.getColor(context, R.color.color1),
            ContextCompat.getColor(context, R.color.color2),
            ContextCompat.getColor(context, R.color.color3),
            ContextCompat.getColor(context, R.color.color4),
            ContextCompat.getColor(context, R.color.color5),
            ContextCompat.getColor(context, R.color.color6)
    )

    fun getColor(index: Int) : Int {
        // Wraps the index around the list: index 7 gives 7 % 6 = 1, the second colour. A negative
        // index keeps its sign, for example -1 % 6 = -1, which lies outside the list, so callers
        // must pass an index of 0 or more.
        val colorIndex = index % colors.size

        return colors[colorIndex]
    }
}
