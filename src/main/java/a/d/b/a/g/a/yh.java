package a.d.b.a.g.a;

/** A {@code Runnable} that sets {@link vh#f} to 4 and then calls {@link vh#a()}. */
public final class yh implements Runnable {
  public final vh c;

  public yh(vh target) {
    c = target;
  }

  @Override
  public void run() {
    // f is assigned before a() is called, so a() already sees 4.
    c.f = 4;
    c.a();
  }
}
