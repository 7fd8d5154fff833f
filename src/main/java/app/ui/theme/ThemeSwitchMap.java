/*
 * Maps each ThemeMode ordinal to a switch case number: LIGHT 1, DARK 2, SYSTEM 3, BATTERY 4. Any
 * other constant reads 0 and matches no case.
 */
package app.ui.theme;

import app.domain.model.ThemeMode;

public final class ThemeSwitchMap {

    public static final int[] $SwitchMap$app$settings$theme$ThemeMode = new int[ThemeMode.values().length];

    static {
        $SwitchMap$app$settings$theme$ThemeMode[ThemeMode.LIGHT.ordinal()] = 1;
        $SwitchMap$app$settings$theme$ThemeMode[ThemeMode.DARK.ordinal()] = 2;
        $SwitchMap$app$settings$theme$ThemeMode[ThemeMode.SYSTEM.ordinal()] = 3;
        $SwitchMap$app$settings$theme$ThemeMode[ThemeMode.BATTERY.ordinal()] = 4;
    }
}
