/*
 * Maps a ResourceStatus ordinal to a case number, filled once at class load: SUCCESS 1, LOADING 2,
 * ERROR 3, and 0 for any other.
 */
package app.subscription;

import app.resource.ResourceStatus;

public final class StatusSwitchMapLegacy {
  public static final int[] $SwitchMap$app$data$Status = new int[ResourceStatus.values().length];

  static {
    $SwitchMap$app$data$Status[ResourceStatus.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status[ResourceStatus.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status[ResourceStatus.ERROR.ordinal()] = 3;
  }
}
