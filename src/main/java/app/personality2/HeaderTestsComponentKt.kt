/*
 * Draws a full-width test header: a coloured panel with a radial highlight, a close button, an
 * icon, a centred title and description, a primary action button and a progress line. The caller
 * supplies all content and both callbacks. The only local state is the measured width, which sets
 * the highlight centre, plus an animated progress value. The integer progress drives three things:
 * the button label, whether the animated ring is visible and the text shown beside or below it.
 * The showProgressBar flag chooses between the ring row and a pluralised count line.
 */
package app.personality2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.descriptors.DescriptorKeys
import app.descriptors.DrawableKeys
import app.descriptors.SecondaryDescriptorKeys
import app.progress.progressFraction
import spacer.VerticalSpacer
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.CircleButton
import buttons.PrimaryButton
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

/**
 * Progress is compared with exactly 0 and 100 and with the range 1 to 99, so it is read as a
 * percentage. A value outside 0 to 100, such as 150, gets the in-progress label but keeps the ring
 * hidden.
 */
@Composable
fun HeaderTestsComponent(
    title: String,
    description: String,
    icon: Painter,
    onClose: () -> Unit,
    backgroundColor: Color,
    progress: Int,
    showProgressBar: Boolean,
    onPrimaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Ancho medido de la cabecera (centro del degradado radial) y progreso animado
    var widthPx by remember { mutableStateOf(0f) }
    // When progress changes, this value animates from its current fraction toward the new one
    // instead of jumping. The ring below reads it through a lambda.
    val animatedProgress by animateFloatAsState(progressFraction(progress))

    // Colores del degradado, todos con la misma transparencia
    val gradientColors = listOf(
        Color.White,
        Color.Transparent
    ).map { it.copy(alpha = 0.14f) }

    // Modifier order matters here. The solid colour and the gradient are drawn before any padding,
    // so both fill the whole header, including the status-bar area; statusBarsPadding comes last
    // and only pushes the content down. Once onGloballyPositioned stores the width, the gradient
    // centre is the top-right corner. On the first frame widthPx is 0, so the centre sits at the
    // top-left until the width is stored and the header recomposes. Color.Transparent has all
    // channels at zero, so copying 0.14 alpha onto it makes the outer stop 14% black rather than
    // invisible.
    val backgroundModifier = modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .onGloballyPositioned { coordinates ->
            widthPx = coordinates.size.width.toFloat()
        }
        .background(
            Brush.radialGradient(
                colors = gradientColors,
                center = Offset(widthPx, 0f)
            )
        )
        .padding(horizontal = AppSpacing.contentPadding)
        .padding(bottom = AppSpacing.sectionSpacing)
        .statusBarsPadding()

    Column(
        modifier = backgroundModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Botón circular para cerrar, alineado a la derecha
        CircleButton(
            icon = DrawableKeys.closeIcon,
            onClick = onClose,
            modifier = Modifier.align(Alignment.End),
            containerColor = AppTheme.colors.accent,
            contentColor = Color.White
        )
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(AppSpacing.headerIconSize)
        )
        VerticalSpacer(AppSpacing.groupSpacing)
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = AppSpacing.contentPadding),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline
        )
        VerticalSpacer(AppSpacing.sectionSpacing)
        Text(
            text = description,
            modifier = Modifier.padding(horizontal = AppSpacing.contentPadding),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        VerticalSpacer(AppSpacing.groupSpacing)
        // Botón primario: el texto depende del progreso del test
        PrimaryButton(
            text =
                when (progress) {
                    // Only exactly 0 and 100 get their own labels; for example, 57 shows the
                    // in-progress label.
                    0 -> stringResource(DescriptorKeys.notStartedLabel)
                    100 -> stringResource(DescriptorKeys.completedLabel)
                    else -> stringResource(DescriptorKeys.inProgressLabel)
                },
            onClick = onPrimaryButtonClick,
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color.White,
            contentColor = Color.Black
        )
        // With the flag on, the ring row appears only for 1 to 99, so at 0 or 100 the section
        // collapses with an animation and leaves no spacer. With the flag off, the count line
        // always shows and uses progress both to pick the plural form and as its format argument.
        if (showProgressBar) {
            // El indicador solo se ve mientras el test está en curso
            AnimatedVisibility(visible = progress in 1 until 100) {
                Row(
                    modifier = Modifier.padding(top = AppSpacing.contentPadding),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        progress = { animatedProgress },
                        modifier = Modifier.size(AppSpacing.contentPadding),
                        color = Color.White,
                        strokeWidth = AppSpacing.strokeWidth,
                        trackColor = AppTheme.colors.surface.copy(alpha = 0.3f),
                        strokeCap = StrokeCap.Round,
                        gapSize = 0.dp
                    )
                    Text(
                        text = stringResource(DescriptorKeys.progressText, progress),
                        color = Color.White.copy(alpha = 0.85f),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.bodySmall
                    )
                }
            }
        } else {
            VerticalSpacer(AppSpacing.contentPadding)
            Text(
                text = pluralStringResource(SecondaryDescriptorKeys.progressCount, progress, progress),
                color = Color.White.copy(alpha = 0.85f),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodySmall
            )
        }
    }
}
