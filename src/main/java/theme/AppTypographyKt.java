package theme;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;

import androidx.compose.ui.unit.TextUnitKt;

import descriptors.FontDescriptors;

import fonts.FontFamilyResources;
import fonts.FontResources;

import java.util.ArrayList;
import java.util.List;

/**
 * The base styles here carry sizes and weights only. Font families are attached per composition in
 * rememberAppTypography.
 */
public abstract class AppTypographyKt {
    /**
     * The second size value is 1.2 times the first: 32 × 1.2 = 38.4. Headline styles pass 0L where
     * title and body styles pass -0.03, and their trailing integer differs along with it. Keep the
     * two in step when filling that slot.
     */
    public static final TextStyle headlineLarge = new TextStyle(
        0L, 
        TextUnitKt.getSp(32),
        new FontWeight(900),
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
        TextUnitKt.getSp(38.4),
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
     * 24 × 1.2 = 28.8.
     */
    public static final TextStyle headlineMedium = new TextStyle(
        0L,
        TextUnitKt.getSp(24),
        new FontWeight(900),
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
        TextUnitKt.getSp(28.8),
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
     * 20 × 1.2 = 24 is whole, so it goes through f like the size, not through d.
     */
    public static final TextStyle headlineSmall = new TextStyle(
        0L,
        TextUnitKt.getSp(20),
        new FontWeight(900),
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
        TextUnitKt.getSp(24),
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
     * 28 × 1.2 = 33.6. This style sets the -0.03 slot, and its trailing integer is 16646009, not
     * the headline 16646137.
     */
    public static final TextStyle titleLarge = new TextStyle(
        0L,
        TextUnitKt.getSp(28),
        new FontWeight(600),
        null,
        null,
        null,
        null,
        TextUnitKt.getSp(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        TextUnitKt.getSp(33.6),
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
     * 22 × 1.2 = 26.4.
     */
    public static final TextStyle titleMedium = new TextStyle(
        0L,
        TextUnitKt.getSp(22),
        new FontWeight(600),
        null,
        null,
        null,
        null,
        TextUnitKt.getSp(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        TextUnitKt.getSp(26.4),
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
     * 18 × 1.2 = 21.6.
     */
    public static final TextStyle titleSmall = new TextStyle(
        0L,
        TextUnitKt.getSp(18),
        new FontWeight(600),
        null,
        null,
        null,
        null,
        TextUnitKt.getSp(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        TextUnitKt.getSp(21.6),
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
     * Body styles use a 1.4 ratio: 16 × 1.4 = 22.4.
     */
    public static final TextStyle bodyLarge = new TextStyle(
        0L,
        TextUnitKt.getSp(16),
        new FontWeight(500),
        null,
        null,
        null,
        null,
        TextUnitKt.getSp(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        TextUnitKt.getSp(22.4),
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
     * Same size and second value as bodyLarge. Only the weight differs, 600 against 500.
     */
    public static final TextStyle bodyMedium = new TextStyle(
        0L,
        TextUnitKt.getSp(16),
        new FontWeight(600),
        null,
        null,
        null,
        null,
        TextUnitKt.getSp(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        TextUnitKt.getSp(22.4),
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
     * 14 × 1.4 = 19.6.
     */
    public static final TextStyle bodySmall = new TextStyle(
        0L,
        TextUnitKt.getSp(14),
        new FontWeight(500),
        null,
        null,
        null,
        null,
        TextUnitKt.getSp(-0.03),
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        TextUnitKt.getSp(19.6),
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
     * Smallest size in the set despite the name: 12 × 1.2 = 14.4. Like the headlines, it passes 0L
     * in the -0.03 slot.
     */
    public static final TextStyle labelLarge = new TextStyle(
        0L,
        TextUnitKt.getSp(12),
        new FontWeight(600),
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
        TextUnitKt.getSp(14.4),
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
     * The startReplaceGroup key matches the traceEventStart key. startReplaceGroup opens what endReplaceGroup closes just before return, so both must run on
     * every path.
     */
    public static final FontFamily rememberAppFontFamily(Composer composer, int changed) {
        composer.startReplaceGroup(-1775285320);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1775285320, changed, -1, "ai.elin.app.compose.theme.rememberElinFontFamily (ElinTypography.kt:14)");
        }

        FontFamily fontFamily = FontFamilyResources.fontFamily(FontDescriptors.INSTANCE.brandFamily(), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return fontFamily;
    }

    /**
     * Headline styles get the brand family. Title, body and label styles get the Inter family.
     * Both families are resolved on every call before any style is built.
     */
    public static final AppTypography rememberAppTypography(Composer composer, int changed) {
        composer.startReplaceGroup(-789146284);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-789146284, changed, -1, "ai.elin.app.compose.theme.rememberElinTypography (ElinTypography.kt:117)");
        }

        FontFamilyPair:
        {
        }
        // These two calls run in the same order on every call. Making either one conditional would
        // change the sequence of composer calls between runs.
        FontFamily appFontFamily = rememberAppFontFamily(composer, 0);
        FontFamily interFontFamily = rememberInterFontFamily(composer, 0);
        // each style is copied with only its font family replaced
        TextStyle headlineLargeStyle = TextStyle.copy-p1EtxEg$default(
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

        TextStyle headlineMediumStyle = TextStyle.copy-p1EtxEg$default(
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

        TextStyle headlineSmallStyle = TextStyle.copy-p1EtxEg$default(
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

        // From here on, every copy takes the Inter family instead of the brand family.
        TextStyle titleLargeStyle = TextStyle.copy-p1EtxEg$default(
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

        TextStyle titleMediumStyle = TextStyle.copy-p1EtxEg$default(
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

        TextStyle titleSmallStyle = TextStyle.copy-p1EtxEg$default(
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

        TextStyle bodyLargeStyle = TextStyle.copy-p1EtxEg$default(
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

        TextStyle bodyMediumStyle = TextStyle.copy-p1EtxEg$default(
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

        TextStyle bodySmallStyle = TextStyle.copy-p1EtxEg$default(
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

        TextStyle labelLargeStyle = TextStyle.copy-p1EtxEg$default(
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

        // Positional: headlines, then titles, then body, then label. A misplaced style still
        // compiles.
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

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Closes the group opened by startReplaceGroup at entry. It must stay the last composer call before
        // return.
        composer.endReplaceGroup();
        return typography;
    }

    /**
     * Builds one family from four weights, 400 to 700, added in ascending order. Any font that
     * comes back null is left out, so the family may hold fewer than four entries, or none.
     */
    public static final FontFamily rememberInterFontFamily(Composer composer, int changed) {
        composer.startReplaceGroup(-478689602);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-478689602, changed, -1, "ai.elin.app.compose.theme.rememberInterFontFamily (ElinTypography.kt:19)");
        }

        // Raw List. It only ever receives the Font values returned below.
        List fonts = new ArrayList<>();
        Font font = FontResources.font(
            FontDescriptors.INSTANCE.regular(),
            new FontWeight(400),
            0,
            composer,
            48,
            2
        );

        // A null result is skipped, not added. The family then simply lacks that weight.
        if (font != null) {
            fonts.add(font);
        }

        font = FontResources.font(
            FontDescriptors.INSTANCE.medium(),
            new FontWeight(500),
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
            new FontWeight(600),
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
            new FontWeight(700),
            0,
            composer,
            48,
            2
        );

        if (font != null) {
            fonts.add(font);
        }

        // Receives whatever fonts were found, including an empty list when every lookup returned
        // null.
        FontFamily fontFamily = FontFamilyKt.FontFamily(fonts);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return fontFamily;
    }
}
