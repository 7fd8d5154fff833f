package app.servers;

import app.data.Status;

public final class StatusSwitchMapCompat {
  /**
   * Each of the three arrays holds the same mapping by Status ordinal: SUCCESS 1, LOADING 2, ERROR
   * 3. A constant added to Status without an entry reads 0.
   */
  public static final int[] $SwitchMap$app$data$Status = new int[Status.values().length];

  public static final int[] $SwitchMap$app$data$Status$;

  public static final int[] $SwitchMap$app$data$Status$$;

  static {
    $SwitchMap$app$data$Status[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status[Status.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status[Status.ERROR.ordinal()] = 3;
    $SwitchMap$app$data$Status$ = new int[Status.values().length];
    $SwitchMap$app$data$Status$[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status$[Status.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status$[Status.ERROR.ordinal()] = 3;
    $SwitchMap$app$data$Status$$ = new int[Status.values().length];
    $SwitchMap$app$data$Status$$[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status$$[Status.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status$$[Status.ERROR.ordinal()] = 3;
  }
}
