package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

/**
 * Corner sizes come from AppSpacing. The Material small, medium and large shapes repeat the first
 * three app shapes (3, 8 and 12).
 */
object ElinShapesHolder {
    val elinShapes = ElinShape(
        small = RoundedCornerShape(AppSpacing.space3),
        medium = RoundedCornerShape(AppSpacing.space8),
        large = RoundedCornerShape(AppSpacing.space12),
        extraLarge = RoundedCornerShape(AppSpacing.space16),
        halfRoundedCorner = RoundedCornerShape(50),
        cardShape = RoundedCornerShape(AppSpacing.space24),
    )

    val materialShapes = Shapes(
        small = RoundedCornerShape(AppSpacing.space3),
        medium = RoundedCornerShape(AppSpacing.space8),
        large = RoundedCornerShape(AppSpacing.space12),
    )
}
