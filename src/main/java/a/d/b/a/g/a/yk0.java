/*
 * Binder callback handling two transaction codes. Code 1 wraps the read binder with v8.a, stores
 * it in d.c and calls c.c.k(); code 2 reads a string and calls b, which ignores it and passes 0 to
 * c.c.a.
 */
package a.d.b.a.g.a;

import android.os.Parcel;

public final class yk0 extends li1 implements ba {
  public final wk0 d;
  public ji0<ha, pj0> c;

  public yk0(
      wk0 holder,
      ji0 callback,
      vk0 unusedAdapter) {
    super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    this.d = holder;
    this.c = callback;
  }

  @Override
  public final boolean a(int opcode, Parcel request,
      Parcel reply, int flags) {
    switch (opcode) {
      case 1:
        final s8 proxy = v8.a(request.readStrongBinder());
        this.d.c = proxy;
        this.c.c.k();
        break;
      case 2:
        final String error = request.readString();
        this.b(error);
        break;
      default: return false;
    }
    // Unknown codes returned false above without writing to reply.
    reply.writeNoException();
    return true;
  }

  @Override
  public final void b(String error) {
    this.c.c.a(0);
  }
}
