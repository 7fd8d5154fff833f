// Compile-only stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads, R8-named) that
// src/main/java/a/d/b/a/g/a references; nothing in the app calls it, so it holds declarations only.
package a.d.b.a.g.a;

public abstract class rs1 {
  public static b zzbwh;

  public static void a(rs1 message, a_2 value) {
  }

  public abstract static class b {
    public Object d;

    public abstract void a(c_2 value);

    public abstract Object i();

    public abstract void j();
  }

  public enum c_2 { CELL, WIFI, NETWORKTYPE_UNSPECIFIED }

  public enum a_2 { TWO_G, THREE_G, LTE, CELLULAR_NETWORK_TYPE_UNSPECIFIED }
}
