package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import buttons.PrimaryButton

@Composable
fun SignInButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colours and text style come from AppTheme, so callers only set text, click handler and
    // modifier.
    PrimaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        textStyle = AppTheme.typography.paragraphDefaultBold,
        containerColor = AppTheme.colors.buttonContainer,
        contentColor = AppTheme.colors.buttonContent,
    )
}
