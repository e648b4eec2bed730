/*
 * Defines ten base text styles and assembles them into an ElinTypography, copying each style with
 * a font family attached. The three headline styles become elinHeading1 to elinHeading3, the three
 * title styles heading1 to heading3, the body styles the paragraph styles, and labelLarge the
 * label. rememberElinTypography is composable because the font getters it calls are, so it can
 * only run inside a composition.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The base styles carry sizes and weights only; rememberElinTypography attaches the font families.
 * Headlines take the brand family, the other styles the Inter family.
 */
object ElinTypographyDefaults {
    /**
     * Headline and title line heights are 1.2 times the font size, for example 32 sp gives 38.4
     * sp. Body styles use 1.4 times, so 16 sp gives 22.4 sp.
     */
    val headlineLarge = TextStyle(fontSize = 32.sp, fontWeight = FontWeight(900), lineHeight = 38.4.sp)
    val headlineMedium = TextStyle(fontSize = 24.sp, fontWeight = FontWeight(900), lineHeight = 28.8.sp)
    val headlineSmall = TextStyle(fontSize = 20.sp, fontWeight = FontWeight(900), lineHeight = 24.sp)
    /**
     * Title and body styles add a letter spacing of -0.03 sp, while headlines and the label have
     * none. titleLarge at 28 sp is larger than headlineMedium at 24 sp, so the size order does not
     * follow the naming.
     */
    val titleLarge = TextStyle(fontSize = 28.sp, fontWeight = FontWeight(600), letterSpacing = (-0.03).sp, lineHeight = 33.6.sp)
    val titleMedium = TextStyle(fontSize = 22.sp, fontWeight = FontWeight(600), letterSpacing = (-0.03).sp, lineHeight = 26.4.sp)
    val titleSmall = TextStyle(fontSize = 18.sp, fontWeight = FontWeight(600), letterSpacing = (-0.03).sp, lineHeight = 21.6.sp)
    val bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(500), letterSpacing = (-0.03).sp, lineHeight = 22.4.sp)
    /**
     * bodyMedium has the same size as bodyLarge and differs only in weight, 600 against 500. It
     * feeds paragraphDefaultBold.
     */
    val bodyMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(600), letterSpacing = (-0.03).sp, lineHeight = 22.4.sp)
    val bodySmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(500), letterSpacing = (-0.03).sp, lineHeight = 19.6.sp)
    val labelLarge = TextStyle(fontSize = 12.sp, fontWeight = FontWeight(600), lineHeight = 14.4.sp)

    // The brand and Inter font files are resources that the app does not hold yet, so both
    // families are the platform default for now.
    @Composable
    fun rememberElinFontFamily(): FontFamily = FontFamily.Default

    /**
     * Both getters return the same family, so the headline and Inter split in
     * rememberElinTypography has no visible effect yet. Changing either getter affects only its
     * own group.
     */
    @Composable
    fun rememberInterFontFamily(): FontFamily = FontFamily.Default

    @Composable
    fun rememberElinTypography(): ElinTypography {
        // Each family is read once and reused for every copy in its group.
        val elinFontFamily = rememberElinFontFamily()
        val interFontFamily = rememberInterFontFamily()
        // copy keeps the base style's size, weight, spacing and line height and sets only
        // fontFamily. The shared base objects stay unchanged.
        return ElinTypography(
            elinHeading1 = headlineLarge.copy(fontFamily = elinFontFamily),
            elinHeading2 = headlineMedium.copy(fontFamily = elinFontFamily),
            elinHeading3 = headlineSmall.copy(fontFamily = elinFontFamily),
            heading1 = titleLarge.copy(fontFamily = interFontFamily),
            heading2 = titleMedium.copy(fontFamily = interFontFamily),
            heading3 = titleSmall.copy(fontFamily = interFontFamily),
            paragraphDefault = bodyLarge.copy(fontFamily = interFontFamily),
            paragraphDefaultBold = bodyMedium.copy(fontFamily = interFontFamily),
            paragraphSmall = bodySmall.copy(fontFamily = interFontFamily),
            label = labelLarge.copy(fontFamily = interFontFamily),
        )
    }
}
