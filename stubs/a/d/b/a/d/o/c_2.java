// Compile-only stand-in for a Google Mobile Ads SDK internal (R8-named) that src/main/java/a/d/b/a/g/a/yh0.java
// references; nothing in the app calls it, so it holds declarations only.
package a.d.b.a.d.o;

public interface c_2 {
  long a();
}
