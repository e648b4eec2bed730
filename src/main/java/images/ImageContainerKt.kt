/*
 * Shows a remote image loaded through a Coil async painter, clipped to a shape, and draws a status
 * overlay chosen from the painter's state: a shimmer while loading, a dimmed retry and close layer
 * on error or empty, and only the close button once loaded. An upload spinner can be stacked over
 * any of these. The overlays are BoxScope extensions, so they can fill the container with
 * matchParentSize and align to its corners. The container measures its own width in dp and hands
 * it to the shimmer.
 */
package images

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttons.CircleButton
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.smartlook.android.core.api.extension.smartlook
import icons.AppIcons
import androidx.compose.ui.res.painterResource as rememberIconPainter
import shimmer.shimmerBrush
import app.theme.AppSpacing
import app.theme.AppTheme

@Composable
fun BoxScope.ImageCloseButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Returning early renders no button at all, so callers hide the close control simply by
    // passing a null handler.
    if (onClick == null) return
    Box(
        modifier = modifier
            .align(Alignment.TopEnd)
            .background(AppTheme.colors.onSurface, CircleShape)
            .padding(AppSpacing.spacingXs),
    ) {
        CircleButton(
            icon = AppIcons.close,
            onClick = { onClick() },
            containerColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.onSurface,
            elevation = AppSpacing.spacingL,
        )
    }
}

@Composable
fun ImageContainer(
    url: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(AppSpacing.spacingL),
    contentScale: ContentScale = ContentScale.Crop,
    onClose: (() -> Unit)? = null,
    isUploading: Boolean = false
) {
    val density = LocalDensity.current
    // Stays 0.dp until the first layout reports a size, so the earliest loading frame builds its
    // shimmer for a zero width.
    var width by remember { mutableStateOf(0.dp) }
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(url).build()
    )
    // Collecting the painter's state flow recomposes the when below each time the request moves
    // between Empty, Loading, Success and Error.
    val state by painter.state.collectAsState()

    Box(
        modifier = modifier
            .clip(shape)
            .onSizeChanged {
                // onSizeChanged reports pixels; converting with the current density turns, for
                // example, 300 px at density 2 into 150.dp.
                width = with(density) { it.width.toDp() }
            },
    ) {
        // Drawn first so that every overlay that follows paints over the image in the Box's
        // stacking order.
        Image(
            painter = painter,
            contentDescription = null,
            // Image content is masked in session recordings
            modifier = contentModifier.smartlook(isSensitive = true),
            contentScale = contentScale,
        )
        when (state) {
            is AsyncImagePainter.State.Loading -> {
                ImageLoading(width)
            }
            is AsyncImagePainter.State.Error, is AsyncImagePainter.State.Empty -> {
                ImageError(
                    onRetry = { painter.restart() },
                    onClose = onClose,
                )
            }
            else -> {
                // Reached on Success; the padding insets the close button from the image's top-end
                // corner.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .padding(AppSpacing.spacingM)
                ) {
                    ImageCloseButton(onClick = onClose)
                }
            }
        }
        // Placed after the state overlay so the spinner sits on top of whichever overlay is
        // showing.
        if (isUploading) {
            ImageUploading()
        }
    }
}

@Composable
fun BoxScope.ImageError(
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .matchParentSize()
            .background(AppTheme.colors.background.copy(alpha = 0.4f))
            .padding(AppSpacing.spacingM),
        contentAlignment = Alignment.Center,
    ) {
        // With no retry handler, only the 40% background tint and the close button remain.
        if (onRetry != null) {
            Icon(
                painter = rememberIconPainter(AppIcons.retry),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable { onRetry() }
                    .alpha(0.6f),
            )
        }
        // The close button aligns itself to TopEnd inside this box, so it sits in the corner while
        // the retry icon stays centred.
        ImageCloseButton(onClick = onClose)
    }
}

@Composable
fun BoxScope.ImageLoading(
    width: Dp,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .matchParentSize()
            .background(shimmerBrush(width))
    )
}

@Composable
fun BoxScope.ImageUploading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.matchParentSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            strokeWidth = AppSpacing.spacingXxs,
            color = AppTheme.colors.onSurface,
            trackColor = AppTheme.colors.outline.copy(alpha = 0.3f),
        )
    }
}
