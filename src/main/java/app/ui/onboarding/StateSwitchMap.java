/*
 * Holds lookup tables that turn a ThemeMode or ResourceStatus ordinal into a case number from 1
 * up, so a switch can branch on the table entry. Any constant not assigned here reads 0.
 */
package app.ui.onboarding;

import app.domain.model.ThemeMode;
import app.resource.ResourceStatus;

public final class StateSwitchMap {

    public static final int[] $SwitchMap$app$settings$theme$ThemeMode = new int[ThemeMode.values().length];
    public static final int[] $SwitchMap$app$vpn2$data$Status;

    static {
        $SwitchMap$app$settings$theme$ThemeMode[ThemeMode.LIGHT.ordinal()] = 1;
        $SwitchMap$app$settings$theme$ThemeMode[ThemeMode.DARK.ordinal()] = 2;
        $SwitchMap$app$settings$theme$ThemeMode[ThemeMode.SYSTEM.ordinal()] = 3;
        $SwitchMap$app$settings$theme$ThemeMode[ThemeMode.BATTERY.ordinal()] = 4;
        // The table is sized from ResourceStatus, so every ordinal is a valid index.
        $SwitchMap$app$vpn2$data$Status = new int[ResourceStatus.values().length];
        $SwitchMap$app$vpn2$data$Status[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$vpn2$data$Status[ResourceStatus.LOADING.ordinal()] = 2;
        $SwitchMap$app$vpn2$data$Status[ResourceStatus.ERROR.ordinal()] = 3;
    }
}
