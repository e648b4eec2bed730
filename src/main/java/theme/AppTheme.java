/*
 * Gives composable code the current theme colors, dimensions, shapes and typography. Each of four
 * getters on the single AppTheme reads a value through composer.m, using a key from AppThemeKt,
 * and casts it to the expected type.
 */
package theme;

import O4.l_2;
import O4.o_2;

public final class AppTheme {
    public static final int $stable;
    public static final AppTheme INSTANCE;

    public final AppColors getColors(l_2 composer, int changed) {
        // The read is wrapped by o_2.P and o_2.O only when o_2.H() is true; o_2.P receives a fixed
        // number, the caller's changed value and a label. The other getters repeat this pattern,
        // and changed is used nowhere else.
        if (o_2.H()) {
            o_2.P(-98732183, changed, -1, "ai.elin.app.compose.theme.ElinTheme.<get-colors> (ElinTheme.kt:45)");
        }

        // If a value of another type is stored under this key, the cast throws ClassCastException.
        AppColors colors = (AppColors)composer.m(AppThemeKt.getLocalColors());
        if (o_2.H()) {
            o_2.O();
        }

        return colors;
    }

    public final AppDimensions getDimensions(l_2 composer, int changed) {
        if (o_2.H()) {
            o_2.P(1949612966, changed, -1, "ai.elin.app.compose.theme.ElinTheme.<get-dimensions> (ElinTheme.kt:40)");
        }

        AppDimensions dimensions = (AppDimensions)composer.m(AppThemeKt.getLocalDimensions());
        if (o_2.H()) {
            o_2.O();
        }

        return dimensions;
    }

    public final AppShape getShapes(l_2 composer, int changed) {
        if (o_2.H()) {
            o_2.P(1384444096, changed, -1, "ai.elin.app.compose.theme.ElinTheme.<get-shapes> (ElinTheme.kt:50)");
        }

        AppShape shapes = (AppShape)composer.m(AppThemeKt.getLocalShape());
        if (o_2.H()) {
            o_2.O();
        }

        return shapes;
    }

    public final AppTypography getTypography(l_2 composer, int changed) {
        if (o_2.H()) {
            o_2.P(1150634184, changed, -1, "ai.elin.app.compose.theme.ElinTheme.<get-typography> (ElinTheme.kt:35)");
        }

        AppTypography typography = (AppTypography)composer.m(AppThemeKt.getLocalTypography());
        if (o_2.H()) {
            o_2.O();
        }

        return typography;
    }

    static {
        $stable = 0;
        AppTheme instance = new AppTheme();
        INSTANCE = instance;
    }
}
