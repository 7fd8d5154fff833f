package a.d.b.a.g.a;

/** Calls {@code h()} on the result of {@link fo#z()} when that result is not null. */
public final class yj0 implements nz {
  public final fo c;

  public yj0(fo owner0) {
    this.c = owner0;
  }

  @Override
  public void l() {
    // When z() returns null, there is nothing to notify and h() is skipped.
    if (this.c.z() != null) {
      this.c.z().h();
    }
  }
}
