/*
 * Gathers network and device signals into a message and serializes it to bytes. b turns a bundle's
 * "ad_types" entry into format enums, and a(Bundle) turns the "cnt" and "gnt" ints into a
 * network-info message. The four-argument a combines those results with values from the content
 * resolver, the telephony service, d and the static B.j object into an ss1.a_2 message. a(Bundle)
 * also stores field f, which the serializer copies in, so call it first; otherwise f still holds
 * null or the value from an earlier bundle. The static map g translates NetworkInfo.DetailedState
 * ordinals into ss1.c_2 states.
 */
package a.d.b.a.g.a;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class yh0 {
  public final Context a_5;
  public final a41<Bundle> b;
  public final uh0 d;
  public final oh0 e;
  public final TelephonyManager c;
  /**
   * Null until a(Bundle) runs; ENUM_TRUE when the last bundle's "cnt" was -1, ENUM_FALSE
   * otherwise.
   */
  public ws1 f;

  /**
   * Keyed by enum ordinal, so lookups must pass state.ordinal(); a state with no entry returns
   * null from SparseArray.get. Several detailed states collapse to one coarse state, e.g. BLOCKED,
   * FAILED, IDLE and SCANNING all become DISCONNECTED.
   */
  public static final SparseArray<ss1.c_2> g =
      new SparseArray<ss1.c_2>();

  static {
    g.put(
        NetworkInfo.DetailedState.CONNECTED.ordinal(),
        ss1.c_2.CONNECTED);
    g.put(
        NetworkInfo.DetailedState.AUTHENTICATING.ordinal(),
        ss1.c_2.CONNECTING);
    g.put(
        NetworkInfo.DetailedState.CONNECTING.ordinal(),
        ss1.c_2.CONNECTING);
    g.put(
        NetworkInfo.DetailedState.OBTAINING_IPADDR.ordinal(),
        ss1.c_2.CONNECTING);
    g.put(
        NetworkInfo.DetailedState.DISCONNECTING.ordinal(),
        ss1.c_2.DISCONNECTING);
    g.put(
        NetworkInfo.DetailedState.BLOCKED.ordinal(),
        ss1.c_2.DISCONNECTED);
    g.put(
        NetworkInfo.DetailedState.DISCONNECTED.ordinal(),
        ss1.c_2.DISCONNECTED);
    g.put(
        NetworkInfo.DetailedState.FAILED.ordinal(),
        ss1.c_2.DISCONNECTED);
    g.put(
        NetworkInfo.DetailedState.IDLE.ordinal(),
        ss1.c_2.DISCONNECTED);
    g.put(
        NetworkInfo.DetailedState.SCANNING.ordinal(),
        ss1.c_2.DISCONNECTED);
    g.put(
        NetworkInfo.DetailedState.SUSPENDED.ordinal(),
        ss1.c_2.SUSPENDED);

    // CAPTIVE_PORTAL_CHECK is mapped only on API 17 and later, so on older devices that state has
    // no entry.
    if (Build.VERSION.SDK_INT >= 17) {
      g.put(
          NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK.ordinal(),
          ss1.c_2.CONNECTING);
    }
    g.put(
        NetworkInfo.DetailedState.VERIFYING_POOR_LINK.ordinal(),
        ss1.c_2.CONNECTING);
  }

  public yh0(
      Context context0,
      a41<Bundle> bundleSource0,
      uh0 clock0,
      oh0 settings0) {
    this.a_5 = context0;
    this.b = bundleSource0;
    this.d = clock0;
    this.e = settings0;
    // Looked up once here and reused by every serialization through B.e.a(a_5, c).
    this.c =
        (TelephonyManager) a_5.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public static ws1 a(boolean flag) {
    return flag ? ws1.ENUM_TRUE : ws1.ENUM_FALSE;
  }

  /**
   * Accepts "ad_types" as a List or a String[]; anything else, including a missing key, yields an
   * empty result. Non-string elements are dropped, unknown strings become
   * AD_FORMAT_TYPE_UNSPECIFIED, and order and duplicates are kept, so ["banner", 5, "video",
   * "banner"] gives [BANNER, AD_FORMAT_TYPE_UNSPECIFIED, BANNER].
   */
  public static ArrayList<qs1.a_2> b(
      Bundle spec) {
    Object formats = spec.get("ad_types");
    List<?> rawFormats;
    if (formats instanceof List) {
      rawFormats = (List<?>) formats;
    } else if (formats instanceof String[]) {
      rawFormats = Arrays.asList((String[]) formats);
    } else {
      rawFormats = Collections.emptyList();
    }

    List<String> formatStrings0 = new ArrayList<String>(rawFormats.size());
    for (Object s : rawFormats) {
      if (s instanceof String) {
        formatStrings0.add((String) s);
      }
    }
    List<String> formatStrings = Collections.unmodifiableList(formatStrings0);

    ArrayList<qs1.a_2> result = new ArrayList<qs1.a_2>();
    for (String format : formatStrings) {
      switch (format) {
        case "interstitial":
          result.add(qs1.a_2.INTERSTITIAL);
          break;
        case "rewarded":
          result.add(qs1.a_2.REWARD_BASED_VIDEO_AD);
          break;
        case "banner":
          result.add(qs1.a_2.BANNER);
          break;
        case "native":
          result.add(qs1.a_2.NATIVE_APP_INSTALL);
          break;
        default:
          result.add(qs1.a_2.AD_FORMAT_TYPE_UNSPECIFIED);
          break;
      }
    }
    return result;
  }

  /**
   * A "cnt" of -1 sets f to ENUM_TRUE and returns a message with neither network type nor cellular
   * category set. Any other value, including the -2 default for a missing key, sets f to
   * ENUM_FALSE and fills both fields: 0 gives CELL, 1 gives WIFI, and everything else
   * NETWORKTYPE_UNSPECIFIED.
   */
  public final rs1 a(Bundle match) {
    rs1.b rsBuilder = (rs1.b) rs1.zzbwh.i();

    int networkType = match.getInt("cnt", -2);
    int networkSubtype = match.getInt("gnt", 0);
    if (networkType == -1) {
      this.f = ws1.ENUM_TRUE;
    } else {
      this.f = ws1.ENUM_FALSE;
      switch (networkType) {
        case 0:
          rsBuilder.a(rs1.c_2.CELL);
          break;
        case 1:
          rsBuilder.a(rs1.c_2.WIFI);
          break;
        default:
          rsBuilder.a(rs1.c_2.NETWORKTYPE_UNSPECIFIED);
          break;
      }

      rs1.a_2 cellCategory;
      // The category comes from "gnt" even when the type is WIFI; e.g. 13 gives LTE, 5 gives
      // THREE_G, 16 gives TWO_G, and 0 (the default) or any unlisted code gives
      // CELLULAR_NETWORK_TYPE_UNSPECIFIED.
      switch (networkSubtype) {
        case 1: // fall through
        case 2: // fall through
        case 4: // fall through
        case 7: // fall through
        case 11: // fall through
        case 16:
          cellCategory = rs1.a_2.TWO_G;
          break;
        case 3: // fall through
        case 5: // fall through
        case 6: // fall through
        case 8: // fall through
        case 9: // fall through
        case 10: // fall through
        case 12: // fall through
        case 14: // fall through
        case 15: // fall through
        case 17:
          cellCategory = rs1.a_2.THREE_G;
          break;
        case 13:
          cellCategory = rs1.a_2.LTE;
          break;
        default:
          cellCategory = rs1.a_2.CELLULAR_NETWORK_TYPE_UNSPECIFIED;
          break;
      }
      // j() is called before every write to the builder's d message, here and in the serializer;
      // keep that order when adding fields.
      rsBuilder.j();
      rs1.a((rs1) rsBuilder.d, cellCategory);
    }
    return (rs1) rsBuilder.i();
  }

  /**
   * spec fills the repeated format list, info and networkState are stored as sub-values, match
   * becomes a ws1 flag, and f comes from the last a(Bundle).
   */
  public final byte[] a(
      boolean match,
      ArrayList<qs1.a_2> spec,
      rs1 info,
      ss1.c_2 networkState) {
    ss1.a_2.a_3 signalBuilder =
        (ss1.a_2.a_3) ss1.a_2.zzbxn.i();

    signalBuilder.j();
    ss1.a_2 signals = (ss1.a_2) signalBuilder.d;
    kc1 adFormatList = signals.zzbxe;
    // Copy the ad-format list first if it is not yet mutable.
    if (!((wa1) adFormatList).c) {
      signals.zzbxe = gc1.a(adFormatList);
    }

    // Appends each format's numeric c value; duplicates in spec are appended again.
    for (qs1.a_2 adFormat : spec) {
      kc1 adFormats = signals.zzbxe;
      int formatValue = adFormat.c;
      ((ic1) adFormats).i(formatValue);
    }

    int defaultVal = 0;
    signalBuilder.j();
    // ENUM_TRUE when the B.e.b reading from the content resolver is nonzero, ENUM_FALSE when it is
    // zero.
    ss1.a_2.c(
        (ss1.a_2) signalBuilder.d,
        a(
            a.d.b.a.a.q.r.B.e.b(
                a_5.getContentResolver()) != defaultVal));

    signalBuilder.j();
    ss1.a_2.d(
        (ss1.a_2) signalBuilder.d, a.d.b.a.a.q.r.B.e.a(
                a_5, c));

    // Each scalar write ORs one bit into zzdj along with its value: 4 for zzbxc, 8 for zzbxd, 256
    // for zzbxk and 1 for zzbxa.
    long now = d.b();
    signalBuilder.j();
    ss1.a_2 builder0 = (ss1.a_2) signalBuilder.d;
    builder0.zzdj |= 4;
    builder0.zzbxc = now;

    long uptimeMillis = this.d.d();
    signalBuilder.j();
    ss1.a_2 uptimeBuilder0 = (ss1.a_2) signalBuilder.d;
    uptimeBuilder0.zzdj |= 8;
    uptimeBuilder0.zzbxd = uptimeMillis;

    int batteryLevel = this.d.a();
    signalBuilder.j();
    ss1.a_2 batBuilder0 = (ss1.a_2) signalBuilder.d;
    batBuilder0.zzdj |= 256;
    batBuilder0.zzbxk = batteryLevel;

    signalBuilder.j();
    ss1.a_2.a((ss1.a_2) signalBuilder.d, networkState);
    signalBuilder.j();
    ss1.a_2.a((ss1.a_2) signalBuilder.d, info);
    signalBuilder.j();
    // Copies f as left by the most recent a(Bundle) call.
    ss1.a_2.e((ss1.a_2) signalBuilder.d, f);
    signalBuilder.j();
    ss1.a_2.a((ss1.a_2) signalBuilder.d, a(match));

    long megabytes = ((a.d.b.a.d.o.c_2) a.d.b.a.a.q.r.B.j).a();
    signalBuilder.j();
    ss1.a_2 builder1 = (ss1.a_2) signalBuilder.d;
    builder1.zzdj |= 1;
    builder1.zzbxa = megabytes;

    signalBuilder.j();
    // Same nonzero test as above, applied to the B.e.a reading.
    ss1.a_2.b(
        (ss1.a_2) signalBuilder.d,
        a(
            a.d.b.a.a.q.r.B.e.a(
                a_5.getContentResolver()) != 0));

    // Builds the message and returns the bytes from its c().
    return ((ss1.a_2) signalBuilder.i()).c();
  }

  /**
   * Forwards to the instance serializer; spec is a raw ArrayList, so its elements are only checked
   * when the loop casts them to qs1.a_2.
   */
  public static byte[] a(
      yh0 collector,
      boolean match,
      ArrayList spec,
      rs1 info,
      ss1.c_2 networkState) {
    return collector.a(match, spec, info, networkState);
  }
}
