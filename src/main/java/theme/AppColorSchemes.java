package theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Static fields initialize in textual order, so every colour must be declared above the objects
 * that read it. A colour moved below its first use would be read there as 0L.
 */
public abstract class AppColorSchemes {
    /**
     * Several roles below reuse one constant, so editing a single colour here can change more than
     * one role in the schemes.
     */
    public static final long lightPrimary = ColorKt.Color(4287254507L);
    public static final long lightSecondary = ColorKt.Color(4294465503L);
    public static final long lightTertiary = ColorKt.Color(4279895076L);
    public static final long lightSurface = ColorKt.Color(2568619044L);
    public static final long lightOnSurface = ColorKt.Color(1293550628);
    public static final long lightError = ColorKt.Color(4294967295L);
    public static final long lightOnError = ColorKt.Color(4294967295L);
    public static final long lightOutline = ColorKt.Color(4294176233L);
    public static final long lightSurfaceVariant = ColorKt.Color(4294703865L);
    public static final long lightOnPrimary = ColorKt.Color(253363236);
    public static final long lightOnSecondary = ColorKt.Color(337249316);
    public static final long lightOutlineVariant = ColorKt.Color(4294176233L);
    public static final long lightOnTertiary = ColorKt.Color(259021644);
    public static final long lightBackground = ColorKt.Color(4294967295L);
    public static final long lightOnBackground = ColorKt.Color(4278190080L);
    public static final long lightPrimaryContainer = ColorKt.Color(4294121030L);
    public static final long lightOnPrimaryContainer = ColorKt.Color(440016396);
    public static final long lightInversePrimary = ColorKt.Color(2159718827L);
    public static final long lightSecondaryContainer = ColorKt.Color(4287419206L);
    public static final long lightOnSecondaryContainer = ColorKt.Color(4284857293L);
    public static final long lightTertiaryContainer = ColorKt.Color(4285035466L);
    public static final long lightOnTertiaryContainer = ColorKt.Color(4279895076L);

    public static final long darkPrimary = ColorKt.Color(4288374513L);
    public static final long darkSecondary = ColorKt.Color(4294668774L);
    public static final long darkTertiary = ColorKt.Color(4294440951L);
    public static final long darkSurface = ColorKt.Color(2583164919L);
    public static final long darkOnSurface = ColorKt.Color(1308096503);
    public static final long darkError = ColorKt.Color(4278190080L);
    public static final long darkOnError = ColorKt.Color(4278190080L);
    public static final long darkOutline = ColorKt.Color(4278190080L);
    public static final long darkSurfaceVariant = ColorKt.Color(4280295456L);
    public static final long darkOnPrimary = ColorKt.Color(4281413937L);
    public static final long darkOnSecondary = ColorKt.Color(4282795590L);
    public static final long darkOutlineVariant = ColorKt.Color(4282664004L);
    public static final long darkOnTertiary = ColorKt.Color(4294967295L);
    public static final long darkBackground = ColorKt.Color(4278190080L);
    public static final long darkOnBackground = ColorKt.Color(4291782265L);
    public static final long darkPrimaryContainer = ColorKt.Color(4280229663L);
    public static final long darkOnPrimaryContainer = ColorKt.Color(603979775);
    public static final long darkInversePrimary = ColorKt.Color(4281216301L);
    public static final long darkSecondaryContainer = ColorKt.Color(4287419206L);
    public static final long darkOnSecondaryContainer = ColorKt.Color(4278239141L);
    public static final long darkTertiaryContainer = ColorKt.Color(4288127736L);

    /**
     * Arguments are positional. Each slot must receive the role AppColors expects at that
     * position, since a swap still compiles.
     */
    public static final AppColors darkColors = new AppColors(
        darkPrimary,
        darkSecondary,
        darkTertiary,
        darkSurface,
        darkOnSurface,
        darkError,
        darkOutline,
        darkSurfaceVariant,
        darkOnPrimary,
        darkOnSecondary,
        darkOutlineVariant,
        darkOnTertiary,
        darkBackground,
        darkOnBackground,
        darkPrimaryContainer,
        darkOnPrimaryContainer,
        darkSecondaryContainer,
        darkOnSecondaryContainer,
        darkTertiaryContainer,
        darkOnError,
        lightOnTertiaryContainer,
        null
    );

    /**
     * A 0L slot and the masks at the end go together. Changing which slots carry a colour means
     * changing the masks as well.
     */
    public static final ColorScheme darkColorScheme = ColorSchemeKt.darkColorScheme-C-Xl9yA$default(
        darkPrimary,
        darkTertiary,
        darkPrimary,
        0L,
        0L,
        darkSecondary,
        darkSurface,
        darkSecondary,
        0L,
        0L,
        0L,
        0L,
        0L,
        darkOutline,
        darkTertiary,
        darkSurfaceVariant,
        darkSurface,
        0L,
        0L,
        0L,
        0L,
        0L,
        darkOnBackground,
        darkTertiary,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        darkInversePrimary,
        0L,
        0L,
        0L,
        0L,
        // masks marking which roles keep their default values
        2134777624,
        15,
        null
    );

    /**
     * Positional like darkColors. Compare the two calls slot by slot when adding or moving a role.
     */
    public static final AppColors lightColors = new AppColors(
        lightPrimary,
        lightSecondary,
        lightTertiary,
        lightSurface,
        lightOnSurface,
        lightError,
        lightOutline,
        lightSurfaceVariant,
        lightOnPrimary,
        lightOnSecondary,
        lightOnTertiary,
        lightBackground,
        lightOnBackground,
        lightPrimaryContainer,
        lightOnPrimaryContainer,
        lightInversePrimary,
        lightSecondaryContainer,
        lightOnSecondaryContainer,
        lightTertiaryContainer,
        lightOnError,
        lightOnTertiaryContainer,
        null
    );

    /**
     * Keep this call aligned slot by slot with darkColorScheme. The masks are identical, so the
     * filled slots must stay in the same positions.
     */
    public static final ColorScheme lightColorScheme = ColorSchemeKt.lightColorScheme-C-Xl9yA$default(
        lightPrimary,
        lightTertiary,
        lightPrimary,
        0L,
        0L,
        lightSecondary,
        lightSurface,
        lightSecondary,
        0L,
        0L,
        0L,
        0L,
        0L,
        lightOutline,
        lightTertiary,
        lightSurfaceVariant,
        lightSurface,
        0L,
        0L,
        0L,
        0L,
        0L,
        lightPrimaryContainer,
        lightTertiary,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        lightOutlineVariant,
        0L,
        0L,
        0L,
        0L,
        // masks marking which roles keep their default values
        2134777624,
        15,
        null
    );

    /**
     * Every getter here returns the one instance built at class load, never a fresh copy per call.
     */
    public static final AppColors getDarkColors() {
        return darkColors;
    }

    public static final ColorScheme getDarkColorScheme() {
        return darkColorScheme;
    }

    public static final AppColors getLightColors() {
        return lightColors;
    }

    public static final ColorScheme getLightColorScheme() {
        return lightColorScheme;
    }
}
