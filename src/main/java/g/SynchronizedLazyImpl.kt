package g

import java.io.Serializable

/**
 * A lazy value computed once under a lock (double-checked); the initializer is dropped once used.
 */
class SynchronizedLazyImpl<out T>(
    initializer: () -> T,
    lock: Any? = null
) :
    Lazy<T>,
    Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE.value
    private val lock = lock ?: this

    override val value: T get() {
        val _v1 = _value
        // The volatile read lets later calls skip the lock.
        if (_v1 !== UNINITIALIZED_VALUE.value)
            @Suppress("UNCHECKED_CAST")
            return _v1 as T

        return synchronized(lock) {
            // Re-check, since another thread may have set _value first.
            val _v2 = _value
            if (_v2 !== UNINITIALIZED_VALUE.value) {
                @Suppress("UNCHECKED_CAST") (_v2 as T)
            } else {
                val referenceValue = initializer!!()
                _value = referenceValue
                // Released so anything it captures can be collected.
                initializer = null
                referenceValue
            }
        }
    }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE.value

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
