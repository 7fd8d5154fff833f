/*
 * Builds three identical lookup tables, filled once when the class loads, that map a
 * ResourceStatus ordinal to 1 for SUCCESS, 2 for LOADING and 3 for ERROR. Entries for any other
 * constant stay 0.
 */
package app.servers;

import app.resource.ResourceStatus;

public final class StatusSwitchMapCompat {
  public static final int[] $SwitchMap$app$data$Status = new int[ResourceStatus.values().length];

  public static final int[] $SwitchMap$app$data$Status$;

  public static final int[] $SwitchMap$app$data$Status$$;

  static {
    $SwitchMap$app$data$Status[ResourceStatus.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status[ResourceStatus.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status[ResourceStatus.ERROR.ordinal()] = 3;
    // The second and third tables are allocated here rather than at their declarations. Each is
    // sized to the current count of ResourceStatus constants, so every ordinal is a valid index.
    $SwitchMap$app$data$Status$ = new int[ResourceStatus.values().length];
    $SwitchMap$app$data$Status$[ResourceStatus.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status$[ResourceStatus.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status$[ResourceStatus.ERROR.ordinal()] = 3;
    $SwitchMap$app$data$Status$$ = new int[ResourceStatus.values().length];
    $SwitchMap$app$data$Status$$[ResourceStatus.SUCCESS.ordinal()] = 1;
    $SwitchMap$app$data$Status$$[ResourceStatus.LOADING.ordinal()] = 2;
    $SwitchMap$app$data$Status$$[ResourceStatus.ERROR.ordinal()] = 3;
  }
}
