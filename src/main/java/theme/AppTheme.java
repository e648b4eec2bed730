package theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Stateless singleton. Each getter reads the current value from the composer instead of a stored
 * field.
 */
public final class AppTheme {
    public static final int $stable;
    public static final AppTheme INSTANCE;

    /**
     * The traceEventStart and traceEventEnd calls sit behind the same isTraceInProgress check and must stay paired. Returning
     * between them would leave them unbalanced.
     */
    public final AppColors getColors(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-98732183, changed, -1, "ai.elin.app.compose.theme.ElinTheme.<get-colors> (ElinTheme.kt:45)");
        }

        // The cast throws ClassCastException if this local holds anything other than AppColors.
        AppColors colors = (AppColors)composer.consume(AppThemeKt.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return colors;
    }

    public final AppDimensions getDimensions(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1949612966, changed, -1, "ai.elin.app.compose.theme.ElinTheme.<get-dimensions> (ElinTheme.kt:40)");
        }

        AppDimensions dimensions = (AppDimensions)composer.consume(AppThemeKt.getLocalDimensions());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return dimensions;
    }

    public final AppShape getShapes(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1384444096, changed, -1, "ai.elin.app.compose.theme.ElinTheme.<get-shapes> (ElinTheme.kt:50)");
        }

        AppShape shapes = (AppShape)composer.consume(AppThemeKt.getLocalShape());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return shapes;
    }

    public final AppTypography getTypography(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1150634184, changed, -1, "ai.elin.app.compose.theme.ElinTheme.<get-typography> (ElinTheme.kt:35)");
        }

        AppTypography typography = (AppTypography)composer.consume(AppThemeKt.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return typography;
    }

    static {
        $stable = 0;
        AppTheme instance = new AppTheme();
        INSTANCE = instance;
    }
}
