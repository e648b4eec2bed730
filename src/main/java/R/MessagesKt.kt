/*
 * Renders the chat transcript in Jetpack Compose. User message groups sit at the end of the row
 * with one delivery-status caption below them. Assistant responses show an avatar, an optional
 * retry card and a floating reaction badge. The file also draws loading indicators and suggestion
 * chips. ChatMessage walks a user message's bubble items and passes each one to a text or image
 * bubble. While the whole message's status is ERROR, each bubble adds a tappable icon that hands
 * the message back through onTryAgain. ElinResponse records its own root position and height so
 * that long presses and badge taps can report where the message sits on screen. Text inside
 * bubbles and suggestions is flagged with the smartlook modifier using isSensitive = true.
 */
package R

import ai.elin.app.feature.data.model.domain.chat.Reaction
import ai.elin.app.feature.data.model.ui.MessageStatus
import ai.elin.app.feature.ui.chat.ChatLoading
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import ai.elin.app.android.R
import buttons.ElinTextButton
import com.smartlook.android.core.api.extension.smartlook
import coil3.compose.AsyncImage as RemoteImage
import kotlinx.coroutines.delay
import app.text.MarkdownText
import app.ui.ImageBubbleItem
import app.ui.ChatMessages2.ElinMessages
import app.ui.ChatMessages2.UserMessages
import app.ui.TextBubbleItem
import androidx.compose.ui.res.stringResource
import app.reaction.toIcon as toDrawableResource
import resources.*
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme

/**
 * Lays out one user message as a stack of bubbles with a status caption under the whole stack. The
 * start padding of messageIndent keeps the group from spanning the full width, and Alignment.End
 * pushes it to the trailing side.
 */
@Composable
fun ChatMessage(
    userMessage: UserMessages,
    onTryAgain: (UserMessages) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = ElinSpacing.messageIndent,
            ),
        horizontalAlignment = Alignment.End
    ) {
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // Spacers go only between items, so n bubbles get n - 1 gaps. For example, three items
            // render spacer, bubble, spacer, bubble after the first one. An item that is neither a
            // TextBubbleItem nor an ImageBubbleItem matches no branch and draws nothing.
            userMessage.messages.forEachIndexed { index, messageBubbleItem ->
                if(index > 0) {
                    VerticalSpacer(ElinSpacing.itemSpacing)
                }
                when(messageBubbleItem) {
                    is TextBubbleItem -> {
                        MessageTextBubble(messageBubbleItem, userMessage, onTryAgain)
                    }
                    is ImageBubbleItem -> {
                        MessageImageBubble(messageBubbleItem, userMessage, onTryAgain)
                    }
                }
            }
        }
        // Called once per message, not per bubble, so a group of several bubbles shows a single
        // caption. The ColumnScope receiver is available because this call sits inside the outer
        // Column.
        MessageStatusIndicator(
            userMessage.status
        )
    }
}

/**
 * Draws one text bubble, followed by an error icon while the parent message has failed. Because
 * status belongs to the whole message, a failed message with two text bubbles shows two icons, and
 * both retry the same message.
 */
@Composable
fun MessageTextBubble(
    messageItem: TextBubbleItem,
    userMessage: UserMessages,
    onTryAgain: (UserMessages) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The weight(1f) box takes all the width the error icon leaves over. CenterEnd keeps the
        // bubble hugging the trailing edge, so the icon lands right after it rather than at the
        // far end.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            MessageText(
                text = messageItem.content,
                color = ElinTheme.colors.surface,
                textColor = ElinTheme.colors.onSurface
            )
        }
        if (userMessage.status == MessageStatus.ERROR) {
            HorizontalSpacer(ElinSpacing.iconSpacing)
            ErrorIcon(userMessage, onTryAgain)
        }
    }
}

/**
 * Draws a remote image, with an optional caption bubble below it, plus the same error icon rule as
 * the text bubble.
 */
@Composable
fun MessageImageBubble(
    messageItem: ImageBubbleItem,
    userMessage: UserMessages,
    onTryAgain: (UserMessages) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End
        ) {
            ChatImage(
                messageItem.imageUrl
            )
            // When context is null, both the spacer and the caption are skipped, so a bare image
            // has no trailing gap.
            messageItem.context?.let {
                VerticalSpacer(ElinSpacing.itemSpacing)
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MessageText(
                        text = it,
                        color = ElinTheme.colors.surface,
                        textColor = ElinTheme.colors.onSurface,
                    )
                }
            }
        }
        if (userMessage.status == MessageStatus.ERROR) {
            HorizontalSpacer(ElinSpacing.iconSpacing)
            ErrorIcon(userMessage, onTryAgain)
        }
    }
}


/**
 * A circular error icon whose tap passes the whole UserMessages, not the single bubble, to
 * onTryAgain. The icon size reuses the cornerRadius spacing value. Clipping before clickable keeps
 * the touch ripple inside the circle.
 */
@Composable
fun ErrorIcon(
    userMessage: UserMessages,
    onTryAgain: (UserMessages) -> Unit,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(R.drawable.ic_error),
        contentDescription = null,
        modifier = modifier
            .size(ElinSpacing.cornerRadius)
            .clip(CircleShape)
            .clickable {
                onTryAgain(userMessage)
            },
        tint = ElinTheme.colors.error
    )
}

/**
 * Maps a delivery status to a caption. NONE renders nothing at all, not even the leading spacer,
 * so messages with that status end flush with their last bubble. Only ERROR switches the caption
 * to the error color.
 */
@Composable
fun ColumnScope.MessageStatusIndicator(
    status: MessageStatus
) {
    when (status) {
        MessageStatus.DELIVERED -> MessageDeliveryState(
            stringResource(Res.string.status_delivered)
        )

        MessageStatus.DELIVERING -> MessageDeliveryState(
            stringResource(Res.string.status_delivering)
        )

        MessageStatus.ERROR -> MessageDeliveryState(
            stringResource(Res.string.status_error),
            isError = true,
        )

        MessageStatus.READ_BY_ELIN -> MessageDeliveryState(
            stringResource(Res.string.status_read)
        )

        MessageStatus.NONE -> {

        }
    }

}

/**
 * Draws a dotSpacing gap, then one right-aligned caption line. The ColumnScope receiver only
 * limits where the function can be called; it uses nothing from the scope.
 */
@Composable
private fun ColumnScope.MessageDeliveryState(
    text: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false
) {
    VerticalSpacer(ElinSpacing.dotSpacing)
    val textColor = when (isError) {
        true -> ElinTheme.colors.error
        false -> ElinTheme.colors.textSecondary
    }
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        textAlign = TextAlign.End,
        style = ElinTheme.typography.caption
    )
}

/**
 * Shared bubble used by both user and assistant messages. The modifier order matters: clip comes
 * first so the background is drawn in the rounded shape, and padding comes after background so the
 * inset area is also filled with the bubble color.
 */
@Composable
private fun MessageText(
    text: String,
    color: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(ElinSpacing.cornerRadius))
            .background(color = color)
            .padding(ElinSpacing.bubblePadding)
    ) {
        MarkdownText(
            text,
            Modifier
                .smartlook(isSensitive = true),
            color = textColor
        )
    }
}

/**
 * Loads the image from imageUri with Coil. Height is capped at imageMaxHeight, and
 * ContentScale.Crop fills the bounds, so taller images are cut rather than letterboxed.
 */
@Composable
fun ChatImage(imageUri: String, modifier: Modifier = Modifier) {
    RemoteImage(
        model = imageUri,
        contentDescription = null,
        modifier = modifier
            .heightIn(max = ElinSpacing.imageMaxHeight),
        contentScale = ContentScale.Crop
    )
}

/**
 * Shows the avatar next to a bubble holding the current loading animation. Crossfade fades between
 * the two enum cases when loadingType changes, instead of swapping them abruptly.
 */
@Composable
fun ChatLoading(
    loadingType: ChatLoading,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        Image(
            painter = painterResource(R.drawable.elin_avatar),
            contentDescription = null,
            modifier = Modifier.size(ElinSpacing.avatarSize)
        )
        HorizontalSpacer(ElinSpacing.iconSpacing)
        Box(
            modifier = Modifier
                .background(
                    ElinTheme.colors.surfaceVariant,
                    RoundedCornerShape(ElinSpacing.cornerRadius)
                )
                .padding(ElinSpacing.bubblePadding),
            contentAlignment = Alignment.CenterStart
        ) {
            Crossfade(targetState = loadingType) { loading ->
                when (loading) {
                    ChatLoading.ONLINE_SEARCH -> OnlineSearchLoading()
                    ChatLoading.RESPONSE -> LoadingDots()
                }
            }
        }
    }
}

/**
 * A pill-shaped chip that reports its own text when tapped. With enabled false it is still drawn,
 * but taps are ignored. The padding is applied after clickable, so the whole padded area responds,
 * and the corner radius reuses suggestionPadding.
 */
@Composable
fun Suggestion(
    text: String,
    onClick: (String) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(ElinSpacing.suggestionPadding))
            .background(ElinTheme.colors.surfaceVariant)
            .clickable(enabled) {
                onClick(text)
            }
            .padding(
                horizontal = ElinSpacing.suggestionPadding,
                vertical = ElinSpacing.bubblePadding
            )
            .smartlook(isSensitive = true),
        color = ElinTheme.colors.text,
        textAlign = TextAlign.Center,
        style = ElinTheme.typography.caption
    )
}


/**
 * Draws an assistant message with an avatar, its text bubbles, an optional retry card and a
 * reaction badge overlapping the bottom-end corner. Both callbacks receive the message together
 * with its top y in root coordinates and its height in pixels.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ElinResponse(
    message: ElinMessages,
    onTryAgain: () -> Unit,
    onLongPress: (ElinMessages, Float, Int) -> Unit,
    onReactionIconClick: (ElinMessages, Float, Int) -> Unit,
    reaction: Reaction?,
    modifier: Modifier = Modifier
) {
    // position and height are refreshed on every layout pass by onGloballyPositioned. They are
    // read through state when a gesture fires, so callbacks get the latest values rather than the
    // ones captured at composition.
    var position by remember { mutableStateOf(Offset.Zero) }
    var height by remember { mutableIntStateOf(0) }
    var scale by remember { mutableFloatStateOf(1f) }
    val animatedScale by animateFloatAsState(
        targetValue = scale,
        animationSpec = tween(200),
        label = ""
    )
    // Keyed on reaction, so the effect also runs on first composition, and the badge pulses once
    // when it appears as well as after each change. scale jumps to 1.2, animatedScale tweens
    // toward it over 200 ms, then scale returns to 1 for another 200 ms tween. A new reaction
    // during a pulse cancels and restarts the effect.
    LaunchedEffect(reaction) {
        // Briefly enlarge the reaction icon whenever the reaction changes
        scale = 1.2f
        delay(200)
        scale = 1f
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                height = coordinates.size.height
                position = coordinates.positionInRoot()
            }
            .pointerInput(message, onLongPress) {
                detectTapGestures(onLongPress = {
                    onLongPress.invoke(message, position.y, height)
                })
            },
        verticalAlignment = Alignment.Bottom
    ) {
        Image(
            painter = painterResource(R.drawable.elin_avatar),
            contentDescription = null,
            modifier = Modifier.size(ElinSpacing.avatarSize)
        )
        HorizontalSpacer(ElinSpacing.iconSpacing)
        Box {
            // The 14.dp end padding reserves room for the badge. The badge is offset 2.dp right
            // and 14.dp up from the Box's bottom-end corner, so it overlaps the edge of the last
            // bubble.
            Column(
                modifier = Modifier
                    .padding(end = 14.dp)
            ) {
                message.messages.forEachIndexed { index, messageBubbleItem ->
                    if(index > 0) {
                        VerticalSpacer(ElinSpacing.itemSpacing)
                    }
                    MessageText(
                        text = messageBubbleItem.content,
                        color = ElinTheme.colors.surfaceVariant,
                        textColor = ElinTheme.colors.text
                    )
                }
                // The retry card is appended below all bubbles. Its button calls onTryAgain with
                // no arguments, unlike the user-side retry, which passes the message.
                if(message.isError) {
                    VerticalSpacer(ElinSpacing.itemSpacing)
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(ElinSpacing.cornerRadius))
                            .background(ElinTheme.colors.surfaceVariant)
                            .padding(ElinSpacing.bubblePadding)
                    ) {
                        Text(
                            stringResource(Res.string.error_message),
                            color = ElinTheme.colors.text,
                            style = ElinTheme.typography.body
                        )
                        VerticalSpacer(ElinSpacing.suggestionPadding)
                        ElinTextButton(
                            text = stringResource(Res.string.try_again),
                            onClick = onTryAgain,
                            modifier = Modifier.fillMaxWidth(),
                            color = ElinTheme.colors.accent
                        )
                    }
                }
            }
            // The 38 by 32 dp badge uses a 48.dp radius, which is larger than half its size, so it
            // draws as a pill. zIndex(1f) keeps it above the column it overlaps. A long click
            // forwards to onLongPress exactly as a long press on the row does, while a single
            // click goes to onReactionIconClick.
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .align(Alignment.BottomEnd)
                    .offset(2.dp, (-14).dp)
                    .size(38.dp, 32.dp)
                    .clip(RoundedCornerShape(48.dp))
                    .background(ElinTheme.colors.surfaceVariant)
                    .border(5.dp, ElinTheme.colors.border, RoundedCornerShape(48.dp))
                    .combinedClickable(
                        onLongClick = {
                            onLongPress.invoke(message, position.y, height)
                        },
                        onClick = {
                            onReactionIconClick.invoke(message, position.y, height)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // With no reaction, the badge falls back to reaction_default and the default
                // description, and it is tinted textSecondary. A real reaction passes null as the
                // tint argument instead.
                val icon = reaction?.toDrawableResource() ?: Res.drawable.reaction_default
                val description = reaction?.description ?: Reaction.default.description
                ResourceIcon(
                    icon,
                    stringResource(description),
                    Modifier
                        .size(20.dp)
                        .graphicsLayer {
                            // Scaling happens in the graphics layer, so the pulse enlarges only
                            // the 20.dp icon about its center, without changing layout or moving
                            // the badge.
                            scaleX = animatedScale
                            scaleY = animatedScale
                        },
                    if (reaction == null) ElinTheme.colors.textSecondary else null
                )
            }
        }
    }

}


/**
 * Three dots with start offsets of 0, 500 and 1000 ms fade in sequence, creating a wave. A spacer
 * follows only indices 0 and 1, so the row has no trailing gap.
 */
@Composable
fun LoadingDots(
    modifier: Modifier = Modifier
) {
    val colors = ElinTheme.colors
    Row(
        modifier = modifier
    ) {
        repeat(3) { index ->
            AnimatedLoadingDot(
                color = colors.primary,
                background = colors.text,
                delay = 500,
                startOffset = index * 500
            )
            if(index < 2) {
                HorizontalSpacer(ElinSpacing.dotSpacing)
            }
        }
    }
}

/**
 * initialValue and targetValue are both color because the keyframes define the real path. The
 * StartOffset shifts only the first cycle, and the shift persists across repeats. With delay 500,
 * dot 0 reaches background at 500 ms, dot 1 at 1000 ms and dot 2 at 1500 ms.
 */
@Composable
fun AnimatedLoadingDot(
    color: Color,
    background: Color,
    delay: Int,
    startOffset: Int,
    modifier: Modifier = Modifier
) {
    val transition = rememberInfiniteTransition(label = "")
    val colorValue by transition.animateColor(
        initialValue = color,
        targetValue = color,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // With delay 500 one cycle lasts 1500 ms. The first dot holds color at 0 ms,
                // reaches background at 500 ms and returns to color at 1000 ms. Each later dot
                // starts its cycle later by its startOffset.
                durationMillis = delay * 3
                color at 0 with LinearEasing
                background at delay with LinearEasing
                color at delay * 2 with LinearEasing
            },
            initialStartOffset = StartOffset(startOffset)
        ),
        label = ""
    )

    // Each dot is a circle whose size reuses the iconSpacing value and whose fill is the animated
    // color.
    Box(
        modifier = modifier
            .size(ElinSpacing.iconSpacing)
            .clip(CircleShape)
            .background(
                color = colorValue
            )
    )
}

/**
 * A static row with a search icon tinted in the text color and a secondary-colored label, shown by
 * ChatLoading for ONLINE_SEARCH.
 */
@Composable
fun OnlineSearchLoading(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(Res.drawable.ic_online_search),
            contentDescription = null,
            tint = ElinTheme.colors.text
        )
        HorizontalSpacer(ElinSpacing.iconSpacing)
        Text(
            text = stringResource(Res.string.searching_online),
            color = ElinTheme.colors.textSecondary,
            style = ElinTheme.typography.label
        )

    }
}
