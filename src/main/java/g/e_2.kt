package g

import java.io.Serializable

/**
 * A lazy value computed once under a lock (double-checked); the initializer is dropped once used.
 */
class e_2<out T>(
    c: () -> T,
    o: Any? = null
) :
    c_2<T>,
    Serializable {
    private var c: (() -> T)? = c
    @Volatile
    private var d: Any? = f_2.a
    private val e = o ?: this

    override fun a(): T {
        val _v1 = d
        // The volatile read lets later calls skip the lock.
        if (_v1 !== f_2.a)
            @Suppress("UNCHECKED_CAST")
            return _v1 as T

        return synchronized(e) {
            // Re-check, since another thread may have set d first.
            val _v2 = d
            if (_v2 !== f_2.a) {
                @Suppress("UNCHECKED_CAST") (_v2 as T)
            } else {
                val referenceValue = c!!()
                d = referenceValue
                // Released so anything it captures can be collected.
                c = null
                referenceValue
            }
        }
    }

    override fun toString(): String =
        if (d !== f_2.a) a().toString() else "Lazy value not initialized yet."
}
