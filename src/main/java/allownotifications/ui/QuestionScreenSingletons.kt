/*
 * Holds ready-made composable lambdas that render question screens from fixed states. Three of
 * them call QuestionContentWithDefaults with a hard-coded QuestionViewState, no-op callbacks so
 * taps change nothing, and a full-size modifier painted with the theme background. The fourth is a
 * centered text label for a row-scoped slot. Being vals on an object, each lambda is built once
 * and the same instance is reused wherever it is passed.
 */
package allownotifications.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import resources.ResourceKeys
import resources.stringResource
import app.onboarding.question.QuestionViewState
import ai.elin.app.feature.ui.onboarding.question.QuestionScreen
import theme.AppTheme
import app.ui.QuestionUi
import modifiers.tagged
import tags.UiTags
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope

internal object QuestionScreenSingletons {
    /**
     * The RowScope receiver means this lambda can only be invoked where a Row-scoped content slot
     * is expected. The label spans the row's full width so the centered alignment takes effect.
     * The onSurface color is drawn at 0.8 alpha, and the label carries the
     * UiTags.Question.TextButton tag.
     */
    internal val textButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(ResourceKeys.textButtonLabel()),
            modifier = Modifier.fillMaxWidth().tagged(UiTags.Question.TextButton.tag),
            color = AppTheme.colors.onSurface.copy(alpha = 0.8f),
            style = AppTheme.typography.labelLarge,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Sets progress to 0.5f and supplies a literal question with three options, each pairing a
     * label with an int from 1 to 3.
     */
    internal val sampleQuestionContent: @Composable (() -> Unit) = {
        QuestionContentWithDefaults(
            state = QuestionViewState(
                progress = 0.5f,
                currentQuestionUi = QuestionUi(
                    question = "Sample Question Title",
                    description = "This is a sample question text.",
                    options = listOf("Option 1" to 1, "Option 2" to 2, "Option 3" to 3)
                )
            ),
            onBackClick = {},
            onNextClick = {},
            onSelectOption = {},
            onToggleChecked = {},
            onClearAnswer = {},
            onSkip = {},
            onSubmit = {},
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        )
    }

    /**
     * Only questionScreen is set, so every other state field keeps its QuestionViewState default.
     */
    internal val privacyPolicyContent: @Composable (() -> Unit) = {
        QuestionContentWithDefaults(
            state = QuestionViewState(questionScreen = QuestionScreen.PRIVACY_POLICY),
            onBackClick = {},
            onNextClick = {},
            onSelectOption = {},
            onToggleChecked = {},
            onClearAnswer = {},
            onSkip = {},
            onSubmit = {},
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        )
    }

    /**
     * Mirrors privacyPolicyContent and differs only in selecting
     * QuestionScreen.ALLOW_NOTIFICATION.
     */
    internal val allowNotificationContent: @Composable (() -> Unit) = {
        QuestionContentWithDefaults(
            state = QuestionViewState(questionScreen = QuestionScreen.ALLOW_NOTIFICATION),
            onBackClick = {},
            onNextClick = {},
            onSelectOption = {},
            onToggleChecked = {},
            onClearAnswer = {},
            onSkip = {},
            onSubmit = {},
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        )
    }
}
