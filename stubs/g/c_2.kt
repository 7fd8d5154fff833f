// Compile-only stand-in for kotlin.Lazy as R8 named it (g.c_2) in src/main/java/g/e_2.kt; nothing in the app calls it.
package g

interface c_2<out T> {
    fun a(): T
}
