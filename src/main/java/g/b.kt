package g

/**
 * A version made of three components, each in 0..255, packed into a single comparable code.
 */
class b(val d: Int, val e: Int, val f: Int) : Comparable<b>
{
    /**
     * The packed code of the three components
     */
    val c = (d shl 16) + (e shl 8) + (f)

    init
    {
        // Each component has to fit in 8 bits
        if (d !in 0..255 || e !in 0..255 || f !in 0..255)
            throw IllegalArgumentException("Version components are out of range: $d.$e.$f")
    }

    override fun compareTo(other: b): Int
    {
        // Subtraction cannot overflow, as every code lies in 0..16777215.
        return c - other.c
    }

    override fun equals(other: Any?): Boolean
    {
        // Codes match only when all three components match.
        return other is b && c == other.c
    }

    override fun hashCode(): Int
    {
        return c
    }

    override fun toString(): String
    {
        return "$d.$e.$f"
    }

    companion object
    {
        // Packs to 65536 + 768 + 50 = 66354.
        val g_4 = b(1, 3, 50)
    }
}
