/*
 * Defines ten base text styles as Y_2 objects at class load, and during composition copies each
 * one with a font family inserted to form an AppTypography. rememberAppTypography first calls
 * rememberAppFontFamily, which loads one family from a single descriptor. It then calls
 * rememberInterFontFamily, which assembles a family from up to four separately requested fonts.
 * The first family goes to the three headline styles and the second to the title, body and label
 * styles. Each of these three functions opens a group with composer.S under its own key and calls
 * composer.H just before its single return.
 */
package theme;

import K5.Y_2;

import O4.l_2;
import O4.o_2;

import O5.J_2;
import O5.t_2;
import O5.u_2;

import Z5.v_2;

import descriptors.FontDescriptors;

import fonts.FontFamilyResources;
import fonts.FontResources;

import java.util.ArrayList;
import java.util.List;

public abstract class AppTypographyKt {
    /**
     * Headline styles share J_2(900), 0L in the eighth slot and the same trailing mask. Their
     * eighteenth argument is 1.2 times the second, so 32 gives 38.4 and 24 gives 28.8.
     */
    public static final Y_2 headlineLarge = new Y_2(
        0L, 
        v_2.f(32),
        new J_2(900),
        null,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.d(38.4),
        null,
        null,
        null,
        0,
        0,
        null,
        16646137,
        null
    );

    public static final Y_2 headlineMedium = new Y_2(
        0L,
        v_2.f(24),
        new J_2(900),
        null,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.d(28.8),
        null,
        null,
        null,
        0,
        0,
        null,
        16646137,
        null
    );

    /**
     * Here the eighteenth argument goes through v_2.f(24) instead of v_2.d, because 20 × 1.2 is
     * the whole number 24.
     */
    public static final Y_2 headlineSmall = new Y_2(
        0L,
        v_2.f(20),
        new J_2(900),
        null,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.f(24),
        null,
        null,
        null,
        0,
        0,
        null,
        16646137,
        null
    );

    /**
     * Title and body styles put v_2.d(-0.03) in the eighth slot and share a mask different from
     * the headlines' mask. Titles keep the 1.2 ratio, so 28 gives 33.6.
     */
    public static final Y_2 titleLarge = new Y_2(
        0L,
        v_2.f(28),
        new J_2(600),
        null,
        null,
        null,
        null,
        v_2.d(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.d(33.6),
        null,
        null,
        null,
        0,
        0,
        null,
        16646009,
        null
    );

    public static final Y_2 titleMedium = new Y_2(
        0L,
        v_2.f(22),
        new J_2(600),
        null,
        null,
        null,
        null,
        v_2.d(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.d(26.4),
        null,
        null,
        null,
        0,
        0,
        null,
        16646009,
        null
    );

    public static final Y_2 titleSmall = new Y_2(
        0L,
        v_2.f(18),
        new J_2(600),
        null,
        null,
        null,
        null,
        v_2.d(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.d(21.6),
        null,
        null,
        null,
        0,
        0,
        null,
        16646009,
        null
    );

    /**
     * Body styles use a 1.4 ratio instead: 16 gives 22.4, and bodySmall's 14 gives 19.6.
     */
    public static final Y_2 bodyLarge = new Y_2(
        0L,
        v_2.f(16),
        new J_2(500),
        null,
        null,
        null,
        null,
        v_2.d(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.d(22.4),
        null,
        null,
        null,
        0,
        0,
        null,
        16646009,
        null
    );

    /**
     * Matches bodyLarge in every argument except J_2(600) in place of J_2(500).
     */
    public static final Y_2 bodyMedium = new Y_2(
        0L,
        v_2.f(16),
        new J_2(600),
        null,
        null,
        null,
        null,
        v_2.d(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.d(22.4),
        null,
        null,
        null,
        0,
        0,
        null,
        16646009,
        null
    );

    public static final Y_2 bodySmall = new Y_2(
        0L,
        v_2.f(14),
        new J_2(500),
        null,
        null,
        null,
        null,
        v_2.d(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.d(19.6),
        null,
        null,
        null,
        0,
        0,
        null,
        16646009,
        null
    );

    /**
     * Goes back to the headline pattern of 0L and the headline mask while using J_2(600). The 1.2
     * ratio applies again, so 12 gives 14.4.
     */
    public static final Y_2 labelLarge = new Y_2(
        0L,
        v_2.f(12),
        new J_2(600),
        null,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        v_2.d(14.4),
        null,
        null,
        null,
        0,
        0,
        null,
        16646137,
        null
    );

    /**
     * Opens its group with the same number it passes to o_2.P, loads the family for
     * FontDescriptors.brandFamily through FontFamilyResources.fontFamily, and closes the group
     * with composer.H before returning the family.
     */
    public static final u_2 rememberAppFontFamily(l_2 composer, int changed) {
        composer.S(-1775285320);
        if (o_2.H()) {
            o_2.P(-1775285320, changed, -1, "ai.elin.app.compose.theme.rememberElinFontFamily (ElinTypography.kt:14)");
        }

        u_2 fontFamily = FontFamilyResources.fontFamily(FontDescriptors.INSTANCE.brandFamily(), composer, 0);
        if (o_2.H()) {
            o_2.O();
        }

        composer.H();
        return fontFamily;
    }

    /**
     * The changed value reaches only o_2.P; both nested calls receive 0 instead.
     */
    public static final AppTypography rememberAppTypography(l_2 composer, int changed) {
        composer.S(-789146284);
        if (o_2.H()) {
            o_2.P(-789146284, changed, -1, "ai.elin.app.compose.theme.rememberElinTypography (ElinTypography.kt:117)");
        }

        FontFamilyPair:
        {
        }
        // Both families are requested on every call, unconditionally and in this fixed order,
        // before any style is copied.
        u_2 appFontFamily = rememberAppFontFamily(composer, 0);
        u_2 interFontFamily = rememberInterFontFamily(composer, 0);
        // each style is copied with only its font family replaced
        Y_2 headlineLargeStyle = Y_2.e(
            headlineLarge,
            0L,
            0L,
            null,
            null,
            null,
            appFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        // Every copy passes its base style first, the family in the sixth slot after it, zero or
        // null everywhere else, and the same trailing mask. Only the base and the family vary
        // between the ten calls.
        Y_2 headlineMediumStyle = Y_2.e(
            headlineMedium,
            0L,
            0L,
            null,
            null,
            null,
            appFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        Y_2 headlineSmallStyle = Y_2.e(
            headlineSmall,
            0L,
            0L,
            null,
            null,
            null,
            appFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        // From here on the copies take interFontFamily; only the three headline copies above use
        // appFontFamily.
        Y_2 titleLargeStyle = Y_2.e(
            titleLarge,
            0L,
            0L,
            null,
            null,
            null,
            interFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        Y_2 titleMediumStyle = Y_2.e(
            titleMedium,
            0L,
            0L,
            null,
            null,
            null,
            interFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        Y_2 titleSmallStyle = Y_2.e(
            titleSmall,
            0L,
            0L,
            null,
            null,
            null,
            interFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        Y_2 bodyLargeStyle = Y_2.e(
            bodyLarge,
            0L,
            0L,
            null,
            null,
            null,
            interFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        Y_2 bodyMediumStyle = Y_2.e(
            bodyMedium,
            0L,
            0L,
            null,
            null,
            null,
            interFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        Y_2 bodySmallStyle = Y_2.e(
            bodySmall,
            0L,
            0L,
            null,
            null,
            null,
            interFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        // labelLarge gets interFontFamily like the title and body copies, even though its base
        // follows the headline pattern.
        Y_2 labelLargeStyle = Y_2.e(
            labelLarge,
            0L,
            0L,
            null,
            null,
            null,
            interFontFamily,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777183,
            null
        );

        // Arguments go in by position: headline, title, body, then label, each group from large to
        // small. All ten are Y_2, so swapping two would put a style in the wrong parameter without
        // any compile error.
        AppTypography typography = new AppTypography(
            headlineLargeStyle,
            headlineMediumStyle,
            headlineSmallStyle,
            titleLargeStyle,
            titleMediumStyle,
            titleSmallStyle,
            bodyLargeStyle,
            bodyMediumStyle,
            bodySmallStyle,
            labelLargeStyle
        );

        // This closing o_2.O runs under a fresh o_2.H() check, just like the o_2.P at entry.
        if (o_2.H()) {
            o_2.O();
        }

        composer.H();
        return typography;
    }

    /**
     * Requests four fonts in this order: regular with J_2(400), medium with J_2(500), semibold
     * with J_2(600) and bold with J_2(700). All four calls use the same trailing arguments 0,
     * composer, 48 and 2.
     */
    public static final u_2 rememberInterFontFamily(l_2 composer, int changed) {
        composer.S(-478689602);
        if (o_2.H()) {
            o_2.P(-478689602, changed, -1, "ai.elin.app.compose.theme.rememberInterFontFamily (ElinTypography.kt:19)");
        }

        // This raw List collects the fonts that are returned, so it ends up holding anywhere from
        // zero to four entries.
        List fonts = new ArrayList<>();
        t_2 font = FontResources.font(
            FontDescriptors.INSTANCE.regular(),
            new J_2(400),
            0,
            composer,
            48,
            2
        );

        // A null result from FontResources.font is skipped, so the list holds only non-null fonts,
        // still in request order.
        if (font != null) {
            fonts.add(font);
        }

        // The same variable is reused for each request, and each result is checked and added
        // before the next call overwrites it.
        font = FontResources.font(
            FontDescriptors.INSTANCE.medium(),
            new J_2(500),
            0,
            composer,
            48,
            2
        );

        if (font != null) {
            fonts.add(font);
        }

        font = FontResources.font(
            FontDescriptors.INSTANCE.semibold(),
            new J_2(600),
            0,
            composer,
            48,
            2
        );

        if (font != null) {
            fonts.add(font);
        }

        font = FontResources.font(
            FontDescriptors.INSTANCE.bold(),
            new J_2(700),
            0,
            composer,
            48,
            2
        );

        if (font != null) {
            fonts.add(font);
        }

        // Written fully qualified because v_2 alone already names the imported Z5.v_2 used by the
        // base styles. If every request returned null, the empty list is passed here as is.
        u_2 fontFamily = O5.v_2.b(fonts);
        if (o_2.H()) {
            o_2.O();
        }

        composer.H();
        return fontFamily;
    }
}
