// Compile-only stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads, R8-named) that
// src/main/java/a/d/b/a/g/a references; nothing in the app calls it, so it holds declarations only.
package a.d.b.a.g.a;

public abstract class qs1 {
  public enum a_2 {
    INTERSTITIAL,
    REWARD_BASED_VIDEO_AD,
    BANNER,
    NATIVE_APP_INSTALL,
    AD_FORMAT_TYPE_UNSPECIFIED;

    public int c;
  }
}
