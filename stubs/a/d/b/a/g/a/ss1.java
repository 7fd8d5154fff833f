// Compile-only stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads, R8-named) that
// src/main/java/a/d/b/a/g/a references; nothing in the app calls it, so it holds declarations only.
package a.d.b.a.g.a;

public abstract class ss1 {
  public enum c_2 { CONNECTED, CONNECTING, DISCONNECTING, DISCONNECTED, SUSPENDED }

  public abstract static class a_2 {
    public static a_3 zzbxn;

    public kc1 zzbxe;
    public int zzdj;
    public long zzbxa;
    public long zzbxc;
    public long zzbxd;
    public int zzbxk;

    public static void a(a_2 message, ws1 value) {
    }

    public static void a(a_2 message, c_2 value) {
    }

    public static void a(a_2 message, rs1 value) {
    }

    public static void b(a_2 message, ws1 value) {
    }

    public static void c(a_2 message, ws1 value) {
    }

    public static void d(a_2 message, int value) {
    }

    public static void e(a_2 message, ws1 value) {
    }

    public abstract byte[] c();

    public abstract static class a_3 {
      public Object d;

      public abstract Object i();

      public abstract void j();
    }
  }
}
