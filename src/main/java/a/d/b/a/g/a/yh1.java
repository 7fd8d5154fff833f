/*
 * On run, puts c into d.d, restoring the thread's interrupt flag if interrupted while waiting.
 */
package a.d.b.a.g.a;

public final class yh1 implements Runnable {
  public final gc0 d;
  public final oq1 c;

  public yh1(gc0 owner, oq1 item) {
    this.d = owner;
    this.c = item;
  }

  @Override
  public void run() {
    try {
      d.d.put(c);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
