package app.login.ui;

import app.data.Status;

public final class StatusSwitchMap {
  /**
   * Indexed by Status ordinal. SUCCESS, LOADING and ERROR map to 1, 2 and 3, and any other
   * constant stays 0.
   */
  public static final int[] $SwitchMap$app$data$Status = new int[Status.values().length];

  public static final int[] $SwitchMap$app$data$Status$;

  static {
    $SwitchMap$app$data$Status[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status[Status.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status[Status.ERROR.ordinal()] = 3;
    // The second array holds the same three numbers.
    $SwitchMap$app$data$Status$ = new int[Status.values().length];
    $SwitchMap$app$data$Status$[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status$[Status.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status$[Status.ERROR.ordinal()] = 3;
  }
}
