package a.d.b.a.g.a;

import android.os.Handler;

import java.util.concurrent.Executor;

/** {@link Executor} that posts runnables to a {@link Handler}. */
public final class yj1 implements Executor {
  public final Handler c;

  public yj1(Handler handler0) {
    this.c = handler0;
  }

  @Override
  public void execute(Runnable action) {
    // The action runs later on the Handler's looper thread, never inline in execute.
    this.c.post(action);
  }
}
