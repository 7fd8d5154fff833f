// Compile-only stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads, R8-named) that
// src/main/java/a/d/b/a/g/a references; nothing in the app calls it, so it holds declarations only.
package a.d.b.a.g.a;

public interface pj0 {
}
