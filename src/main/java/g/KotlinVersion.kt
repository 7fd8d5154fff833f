package g

/**
 * A version made of three components, each in 0..255, packed into a single comparable code.
 */
class KotlinVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<KotlinVersion>
{
    /**
     * The packed code of the three components
     */
    val version = (major shl 16) + (minor shl 8) + (patch)

    init
    {
        // Each component has to fit in 8 bits
        if (major !in 0..255 || minor !in 0..255 || patch !in 0..255)
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
    }

    override fun compareTo(other: KotlinVersion): Int
    {
        // Subtraction cannot overflow, as every code lies in 0..16777215.
        return version - other.version
    }

    override fun equals(other: Any?): Boolean
    {
        // Codes match only when all three components match.
        return other is KotlinVersion && version == other.version
    }

    override fun hashCode(): Int
    {
        return version
    }

    override fun toString(): String
    {
        return "$major.$minor.$patch"
    }

    companion object
    {
        // Packs to 65536 + 768 + 50 = 66354.
        val CURRENT = KotlinVersion(1, 3, 50)
    }
}
