package g

import java.io.Serializable

/**
 * Serializing works only when both elements are serializable themselves.
 */
class d_2<out A, out B>(val c: A, val d: B) :
    Serializable {

    override fun toString(): String = "($c, $d)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is d_2<*, *>) return false

        if (c != other.c) return false
        if (d != other.d) return false

        return true
    }

    override fun hashCode(): Int {
        // Null elements hash as 0.
        var result = c?.hashCode() ?: 0
        result = 31 * result + (d?.hashCode() ?: 0)
        return result
    }
}
