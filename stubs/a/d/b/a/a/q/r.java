// Compile-only stand-in for a Google Mobile Ads SDK internal (R8-named) that src/main/java/a/d/b/a/g/a/yh0.java
// references; nothing in the app calls it, so it holds declarations only.
package a.d.b.a.a.q;

import android.content.ContentResolver;
import android.content.Context;
import android.telephony.TelephonyManager;

public abstract class r {
  public static r B;

  public e_2 e;
  public Object j;

  public interface e_2 {
    int a(ContentResolver resolver);

    int a(Context context, TelephonyManager telephony);

    int b(ContentResolver resolver);
  }
}
