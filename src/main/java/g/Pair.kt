/*
 * Immutable, serializable holder of two values; equals compares both fields, and hashCode combines
 * their hashes so that equal pairs hash alike.
 */
package g

import java.io.Serializable

class Pair<out A, out B>(val first: A, val second: B) :
    Serializable {

    override fun toString(): String = "($first, $second)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair<*, *>) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0; for example, hashes 1 and 2 give 31*1+2 = 33.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }
}
