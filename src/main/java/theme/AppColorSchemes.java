/*
 * Declares a light and a dark palette as static long fields, each computed by L_2.d or L_2.b from
 * an integer literal. For each mode it then builds an AppColors from twenty-one palette values
 * plus null. It also builds an r_2, using s_2.e for dark or s_2.j for light, from 36 positional
 * long slots, two int masks and null. All of this runs once at class load in declaration order, so
 * every palette field is set before the objects that read it. Four getters return these shared
 * objects.
 */
package theme;

import K4.r_2;
import K4.s_2;

import i5.L_2;

public abstract class AppColorSchemes {
    /**
     * Every literal given to L_2.d exceeds Integer.MAX_VALUE and carries the L suffix, while every
     * literal given to L_2.b fits in an int. An int literal above 2147483647 does not compile, so
     * keep that pairing when editing a value.
     */
    public static final long lightPrimary = L_2.d(4287254507L);
    public static final long lightSecondary = L_2.d(4294465503L);
    public static final long lightTertiary = L_2.d(4279895076L);
    public static final long lightSurface = L_2.d(2568619044L);
    public static final long lightOnSurface = L_2.b(1293550628);
    public static final long lightError = L_2.d(4294967295L);
    public static final long lightOnError = L_2.d(4294967295L);
    /**
     * Several fields repeat another field's literal, as this one and lightOutlineVariant do. Each
     * field makes its own L_2 call, so editing one literal leaves the others unchanged.
     */
    public static final long lightOutline = L_2.d(4294176233L);
    public static final long lightSurfaceVariant = L_2.d(4294703865L);
    public static final long lightOnPrimary = L_2.b(253363236);
    public static final long lightOnSecondary = L_2.b(337249316);
    public static final long lightOutlineVariant = L_2.d(4294176233L);
    public static final long lightOnTertiary = L_2.b(259021644);
    public static final long lightBackground = L_2.d(4294967295L);
    public static final long lightOnBackground = L_2.d(4278190080L);
    public static final long lightPrimaryContainer = L_2.d(4294121030L);
    public static final long lightOnPrimaryContainer = L_2.b(440016396);
    public static final long lightInversePrimary = L_2.d(2159718827L);
    public static final long lightSecondaryContainer = L_2.d(4287419206L);
    public static final long lightOnSecondaryContainer = L_2.d(4284857293L);
    public static final long lightTertiaryContainer = L_2.d(4285035466L);
    public static final long lightOnTertiaryContainer = L_2.d(4279895076L);

    public static final long darkPrimary = L_2.d(4288374513L);
    public static final long darkSecondary = L_2.d(4294668774L);
    public static final long darkTertiary = L_2.d(4294440951L);
    public static final long darkSurface = L_2.d(2583164919L);
    public static final long darkOnSurface = L_2.b(1308096503);
    public static final long darkError = L_2.d(4278190080L);
    public static final long darkOnError = L_2.d(4278190080L);
    public static final long darkOutline = L_2.d(4278190080L);
    public static final long darkSurfaceVariant = L_2.d(4280295456L);
    public static final long darkOnPrimary = L_2.d(4281413937L);
    public static final long darkOnSecondary = L_2.d(4282795590L);
    public static final long darkOutlineVariant = L_2.d(4282664004L);
    public static final long darkOnTertiary = L_2.d(4294967295L);
    public static final long darkBackground = L_2.d(4278190080L);
    public static final long darkOnBackground = L_2.d(4291782265L);
    public static final long darkPrimaryContainer = L_2.d(4280229663L);
    public static final long darkOnPrimaryContainer = L_2.b(603979775);
    public static final long darkInversePrimary = L_2.d(4281216301L);
    public static final long darkSecondaryContainer = L_2.d(4287419206L);
    public static final long darkOnSecondaryContainer = L_2.d(4278239141L);
    public static final long darkTertiaryContainer = L_2.d(4288127736L);

    /**
     * Arguments bind to the AppColors constructor purely by position, so moving or inserting a
     * value shifts every later parameter. This object comes after the palette fields because a
     * static initializer that names a later static field by its simple name fails to compile.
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
     * Only thirteen of the 36 long slots get a color, and the rest are 0L. Four fields fill
     * several slots each: darkPrimary fills slots 1 and 3, darkTertiary 2, 15 and 24,
     * darkSecondary 6 and 8, and darkSurface 7 and 17.
     */
    public static final r_2 darkColorScheme = s_2.e(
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
     * Keeps darkColorScheme's layout of zero and non-zero slots and the same two mask values, but
     * is built through s_2.j instead of s_2.e.
     */
    public static final r_2 lightColorScheme = s_2.j(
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
     * Returns the single AppColors built at class load, so repeated calls hand back the same
     * instance.
     */
    public static final AppColors getDarkColors() {
        return darkColors;
    }

    /**
     * Like the other getters, this only returns a field, so callers can use the public static
     * field and this method interchangeably.
     */
    public static final r_2 getDarkColorScheme() {
        return darkColorScheme;
    }

    public static final AppColors getLightColors() {
        return lightColors;
    }

    public static final r_2 getLightColorScheme() {
        return lightColorScheme;
    }
}
