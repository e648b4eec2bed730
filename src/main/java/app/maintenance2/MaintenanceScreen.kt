/*
 * Shows a full-screen maintenance notice: a looping animation loaded from a bundled JSON file, a
 * title, a message and a single button that calls onFinish. The column centres its items
 * horizontally. Two equally weighted spacers split the free height, so the animation and text sit
 * mid-screen and the button is pushed to the bottom. The animation is drawn only once its file
 * text is available, and until then it is left out of the layout.
 */
package app.maintenance2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.PrimaryButton
import resources.readTextAsState
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottiePainter
import resources.Files
import resources.Strings
import spacer.VerticalSpacer

@Composable
internal fun MaintenanceScreenUI(
    onFinish: () -> Unit,
) {
    Scaffold(
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = AppSpacing.space32),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This spacer and the one below the message take equal shares of the leftover
                // height, so the group between them stays vertically centred.
                Spacer(modifier = Modifier.weight(1f))

                // While the text is null the whole animation block is skipped, and the title
                // begins the visible group.
                val content by Files.maintenanceAnimation.readTextAsState()
                content?.let {
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.JsonString(it)
                    )
                    // The image is drawn at a fixed square size, so the space it takes does not
                    // depend on the animation's own dimensions.
                    Image(
                        painter = rememberLottiePainter(
                            composition = composition,
                            // Loop the animation forever.
                            progress = animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE).value,
                        ),
                        contentDescription = "Lottie animation",
                        modifier = Modifier.size(AppSpacing.space216),
                    )
                }

                VerticalSpacer(AppSpacing.space24)

                Text(
                    text = stringResource(Strings.maintenanceTitle),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center,
                )

                VerticalSpacer(AppSpacing.space20)

                Text(
                    text = stringResource(Strings.maintenanceMessage),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.weight(1f))

                // This is the only action on the screen. Clicking it simply hands control to
                // onFinish, and its bottom padding keeps it off the screen edge.
                PrimaryButton(
                    text = stringResource(Strings.maintenanceButton),
                    modifier = Modifier
                        .padding(bottom = AppSpacing.space32)
                        .fillMaxWidth(),
                    onClick = onFinish,
                )
            }
        },
    )
}
