// Compile-only stand-in for kotlin.UNINITIALIZED_VALUE as R8 named it (g.f_2) in src/main/java/g/e_2.kt.
package g

object f_2 {
    val a: Any = Any()
}
