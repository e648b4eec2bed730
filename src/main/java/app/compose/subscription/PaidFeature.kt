/*
 * Renders a centered, vertically stacked prompt for unlocking a feature: an image, a title, a
 * description and a full-width unlock button. The caller supplies both texts and the unlock
 * callback. The composable keeps no state of its own and only forwards the button click to
 * onUnlock.
 */
package app.compose.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.descriptors.DescriptorKeys
import app.descriptors.DescriptorStrings
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.PrimaryButton

@Composable
fun PaidFeature(
    title: String,
    description: String,
    onUnlock: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier sizes and places only this outer column; each child starts from a
    // fresh Modifier, so the caller's settings never reach the children.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DescriptorKeys.paidFeatureImage),
            contentDescription = "Acme Premium"
        )

        // Horizontal padding keeps the centered title and description clear of the edges, while
        // the button below still spans the full width.
        Text(
            modifier = Modifier
                .padding(horizontal = AppSpacing.space16),
            text = title,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )

        Text(
            modifier = Modifier
                .padding(horizontal = AppSpacing.space16),
            text = description,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )

        // The label is read from string resources during composition, so it follows the device
        // locale.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(DescriptorStrings.unlockLabel()),
            onClick = onUnlock,
            containerColor = AppTheme.colors.buttonBackground,
            contentColor = AppTheme.colors.buttonContent
        )
    }
}
