package app.subscription;

import app.data.Status;

public final class StatusSwitchMapLegacy {
  /**
   * Sized from Status.values(), so any constant without an entry reads 0.
   */
  public static final int[] $SwitchMap$app$data$Status = new int[Status.values().length];

  static {
    $SwitchMap$app$data$Status[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status[Status.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status[Status.ERROR.ordinal()] = 3;
  }
}
