/*
 * Holds two lookup tables that turn a ResourceStatus constant's ordinal into a small case number:
 * SUCCESS gives 1, LOADING 2 and ERROR 3. Any other constant keeps the default 0, and both tables
 * hold identical values.
 */
package app.login.ui;

import app.resource.ResourceStatus;

public final class StatusSwitchMap {
  public static final int[] $SwitchMap$app$data$Status = new int[ResourceStatus.values().length];

  public static final int[] $SwitchMap$app$data$Status$;

  static {
    $SwitchMap$app$data$Status[ResourceStatus.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status[ResourceStatus.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status[ResourceStatus.ERROR.ordinal()] = 3;
    $SwitchMap$app$data$Status$ = new int[ResourceStatus.values().length];
    $SwitchMap$app$data$Status$[ResourceStatus.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status$[ResourceStatus.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status$[ResourceStatus.ERROR.ordinal()] = 3;
  }
}
