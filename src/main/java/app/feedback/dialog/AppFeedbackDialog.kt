/*
 * Shows a full-width modal bottom sheet where the user picks a one-to-five star rating, types free
 * text and submits both. The rating and text live in state remembered by AppFeedbackDialog. Each
 * star tap goes to onRatingChanged at once, while the text reaches the caller only through
 * onSubmitFeedback. The caller owns visibility: isVisible decides whether the sheet is composed.
 * The close button and sheet dismissal only call onDismissSheet, so the caller must clear the
 * flag.
 */
package app.feedback.dialog

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.descriptors.DescriptorKeys
import resources.StringKeys
import app.theme.AppTheme
import compose.textfield.ElinTextField
import app.theme.AppSpacing as Dimens
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * The state is remembered outside the isVisible check, so a rating and text entered earlier
 * survive hiding and reshowing the sheet while this composable stays in composition. Neither
 * submit nor dismiss resets them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppFeedbackDialog(
    isVisible: Boolean,
    onDismissSheet: () -> Unit,
    onSubmitFeedback: (Int, String) -> Unit,
    onRatingChanged: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Zero means no star is chosen yet. It keeps the submit button disabled and the gradient
    // transparent.
    var rating by remember { mutableIntStateOf(0) }
    var feedbackText by remember { mutableStateOf("") }
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on isVisible, so it reruns on every change of the flag. It calls the suspending hide()
    // only when the flag is false and the sheet state still reports showing.
    LaunchedEffect(isVisible) {
        if (!isVisible && sheetState.isVisible) {
            sheetState.hide()
        }
    }

    // The target switches only when rating crosses zero. Going from 0 to 3 fades in the tint over
    // 500 ms. Going from 3 to 5 keeps the same target, so nothing animates.
    val animatedContainerColor by animateColorAsState(
        targetValue = if (rating > 0) {
            Color(0xFFE8AB4A).copy(alpha = 0.2f)
        } else {
            Color.Transparent
        },
        animationSpec = tween(durationMillis = 500)
    )

    // startY and endY are in pixels, not dp. The tint fades to transparent by 800 px from the top,
    // and everything below that point stays transparent.
    val gradientPanel = Brush.verticalGradient(
        colors = listOf(animatedContainerColor, Color.Transparent),
        startY = 0f,
        endY = 800f
    )

    if (isVisible) {
        // onDismissRequest, fired by swiping down or tapping outside, is forwarded unchanged. An
        // unspecified max width lets the sheet span wide screens.
        ModalBottomSheet(
            sheetState = sheetState,
            onDismissRequest = { onDismissSheet() },
            modifier = modifier,
            sheetMaxWidth = Dp.Unspecified,
            containerColor = AppTheme.colors.surface,
            shape = RoundedCornerShape(26.dp),
            dragHandle = null
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(brush = gradientPanel, shape = RoundedCornerShape(26.dp))
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IconButton(
                    onClick = { onDismissSheet() },
                    modifier = Modifier
                        .align(Alignment.End)
                        .background(color = AppTheme.colors.surfaceVariant, shape = CircleShape)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = AppTheme.colors.onSurface
                    )
                }
                Text(
                    text = stringResource(StringKeys.feedbackTitle),
                    modifier = Modifier.padding(6.dp),
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.titleMedium
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Star i is drawn filled when i is at most rating. For example, rating 3 fills
                    // stars 1 to 3 and leaves 4 and 5 empty. Tapping a star sets that exact value,
                    // so once chosen, the rating can change but never returns to 0.
                    for (i in 1..5) {
                        IconButton(
                            modifier = Modifier
                                .size(64.dp)
                                .padding(horizontal = 8.dp),
                            onClick = {
                                rating = i
                                onRatingChanged(i)
                            }
                        ) {
                            Image(
                                painter = painterResource(
                                    if (i <= (rating)) DescriptorKeys.ratingStarFilled else DescriptorKeys.ratingStarEmpty
                                ),
                                contentDescription = null,
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Edits are kept only in local state, and the caller sees the text only when
                // submit is pressed.
                ElinTextField(
                    value = feedbackText,
                    onValueChange = { feedbackText = it },
                    keyboardOptions = KeyboardOptions.Default,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .height(120.dp),
                    placeholder = stringResource(StringKeys.feedbackHint)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Because the button is enabled only when rating is above zero, onSubmitFeedback
                // is never called with 0. The text may still be empty. Pressing it neither closes
                // the sheet nor clears the fields.
                Button(
                    onClick = { onSubmitFeedback(rating, feedbackText) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = rating > 0,
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFE8AB4A),
                        contentColor = Color.White,
                        disabledContainerColor = AppTheme.colors.surfaceVariant,
                        disabledContentColor = AppTheme.colors.onSurfaceVariant
                    ),
                    contentPadding = PaddingValues(Dimens.buttonPadding)
                ) {
                    Text(
                        text = stringResource(StringKeys.submitFeedback),
                        style = AppTheme.typography.labelLarge
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
