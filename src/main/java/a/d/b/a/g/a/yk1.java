package a.d.b.a.g.a;

import java.io.IOException;
import java.util.Stack;

public final class yk1 {

  public final byte[] a = new byte[8];
  public final Stack<al1> b = new Stack<>();
  public final gl1 c = new gl1();

  public fl1 d;
  public int e;
  public int f;
  public long g;

  /** Reads {@code length} bytes and returns them as a big-endian unsigned value. */
  public final long a(pk1 input, int length)
      throws IOException, InterruptedException {
    ((nk1)input).a(this.a, 0, length, false);
    // length must not exceed 8, the buffer size. With 8 bytes and a high top bit, the result comes
    // out negative.
    long value = 0L;

    for(int i = 0; i < length; ++i) {
      // & 255 stops sign extension. For example, bytes 0x01 0x02 give 258.
      value = value << 8 | (long)(this.a[i] & 255);
    }

    return value;
  }

}
