package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import buttons.PrimaryButton

@Composable
fun SignInButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colours and text style come from AppTheme, so callers only set title, click handler and
    // modifier.
    PrimaryButton(
        title = title,
        onClick = onClick,
        modifier = modifier,
        textStyle = AppTheme.typography.buttonLabel,
        containerColor = AppTheme.colors.buttonContainer,
        contentColor = AppTheme.colors.buttonContent,
    )
}
