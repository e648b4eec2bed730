/*
 * Builds sample Compose screens that call StateLayout with fixed combinations of the isLoading,
 * error and isEmpty inputs. Each example passes one of four BoxScope content functions, all
 * drawing the same centred paragraph text. The error example also supplies a custom errorContent
 * built on StateViews.ErrorView. Every input is a literal, so each call always renders the same
 * configuration.
 */
package layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppSpacing
import app.theme.AppTheme
import app.ui.UiError
import app.text.UiText

object StateLayoutComposables {
    
    // ============ Content Functions ============
    
    @Composable
    fun BoxScope.contentText() {
        // The BoxScope receiver is what makes Modifier.align available, so the content lambdas
        // that call these functions must provide a BoxScope.
        Text(
            text = "I'm a content",
            modifier = Modifier.align(Alignment.Center),
            style = AppTheme.typography.paragraphDefault
        )
    }
    
    @Composable
    fun BoxScope.contentTextAlt() {
        Text(
            text = "I'm a content",
            modifier = Modifier.align(Alignment.Center),
            style = AppTheme.typography.paragraphDefault
        )
    }
    
    @Composable
    fun BoxScope.contentTextThird() {
        Text(
            text = "I'm a content",
            modifier = Modifier.align(Alignment.Center),
            style = AppTheme.typography.paragraphDefault
        )
    }
    
    @Composable
    fun BoxScope.contentTextFourth() {
        Text(
            text = "I'm a content",
            modifier = Modifier.align(Alignment.Center),
            style = AppTheme.typography.paragraphDefault
        )
    }
    
    // ============ Error Content Functions ============
    
    @Composable
    fun PaddedErrorContent(error: UiError) {
        // Fills all available space and insets the error view by AppSpacing.space40 on each side.
        StateViews.ErrorView(
            error = error,
            onRetry = { },
            modifier = Modifier
                .fillMaxSize()
                .padding(AppSpacing.space40)
        )
    }
    
    // ============ Loading Content ============
    
    @Composable
    fun EmptyContent() {
        StateViews.LoadingIndicator(modifier = Modifier.fillMaxSize())
    }
    
    // ============ Usage Examples ============
    
    @Composable
    fun ErrorLayout() {
        // This is the only example with a non-null error and a custom errorContent; that lambda
        // receives the UiError and forwards it to PaddedErrorContent.
        StateLayout(
            isLoading = false,
            error = UiError(
                title = UiText.of("Error Title"),
                message = UiText.of("Error message")
            ),
            isEmpty = false,
            errorContent = { error -> PaddedErrorContent(error) },
            modifier = Modifier.fillMaxSize(),
            content = { contentText() }
        )
    }
    
    @Composable
    fun SwitchContent() {
        // Only isEmpty is true, and errorContent is omitted, so StateLayout's default for that
        // parameter applies.
        StateLayout(
            isLoading = false,
            error = null,
            isEmpty = true,
            modifier = Modifier.fillMaxSize(),
            content = { contentTextAlt() }
        )
    }
    
    @Composable
    fun ToggleContent() {
        // Only isLoading is true, with error null and isEmpty false.
        StateLayout(
            isLoading = true,
            error = null,
            isEmpty = false,
            modifier = Modifier.fillMaxSize(),
            content = { contentTextThird() }
        )
    }
    
    @Composable
    fun ToggleContentFirst() {
        // All flags are false and error is null, the baseline among the four examples.
        StateLayout(
            isLoading = false,
            error = null,
            isEmpty = false,
            modifier = Modifier.fillMaxSize(),
            content = { contentTextFourth() }
        )
    }
}
