// Compile-only stand-in for kotlin.UNINITIALIZED_VALUE (internal to the Kotlin library, so not reachable from here),
// which src/main/java/g/SynchronizedLazyImpl.kt compares against.
package g

object UNINITIALIZED_VALUE {
    val value: Any = Any()
}
