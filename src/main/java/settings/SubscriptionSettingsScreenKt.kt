/*
 * Renders the subscription settings screen from a SubscriptionSettingsState and reports every user
 * action only by passing a SubscriptionSettingsIntent to onIntent, so the caller owns all state
 * changes. SubscriptionSettingsScreen draws a toolbar and a gradient card, then uses
 * isSubscriptionActive to choose between the active and inactive sections, each of which turns its
 * button press into an intent. When showCustomerCenter is true, the CustomerCenter composable is
 * drawn after the Scaffold, filling the screen, and its callback sends DismissCustomerCenter so
 * the state holder can hide it. Nothing is remembered here, so every recomposition reads the state
 * anew.
 */
package settings

import ai.elin.app.feature.ui.profile.subscription.SubscriptionInfo
import ai.elin.app.feature.ui.profile.subscription.SubscriptionSettingsState
import ai.elin.app.feature.ui.profile.subscription.toPlanLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import buttons.PrimaryButton
import com.revenuecat.purchases.kmp.ui.revenuecatui.CustomerCenter
import intents.SubscriptionSettingsIntent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.Drawables
import resources.Strings
import spacer.HorizontalSpacer
import app.text.toUiText
import app.theme.AppTheme
import app.theme.AppSpacing as Dimens
import app.ui.toolbar.ElinToolbar

/**
 * Shows the plan row and the expiry row for a live subscription, followed by a secondary-colored
 * button whose press is forwarded unchanged to onManageSubscription. As a ColumnScope extension it
 * can only be called inside a Column, and its two rows and button stack using the caller's
 * spacedBy gap.
 */
@Composable
private fun ColumnScope.ActiveSubscription(
    subscriptionInfo: SubscriptionInfo,
    onManageSubscription: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val painter = painterResource(Drawables.card)
        Icon(
            painter = painter,
            contentDescription = "card icon",
            tint = AppTheme.colors.textSecondary,
        )
        HorizontalSpacer(Dimens.spacingSmall)

        // toPlanLabel picks the format string and the plan's price is its argument. A null price
        // becomes an empty string, so formatting never receives null.
        val planTextResId = subscriptionInfo.toPlanLabel()
        val planName = subscriptionInfo.priceAfterTrial ?: ""
        Text(
            text = stringResource(planTextResId, planName),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
        )
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val painter = painterResource(Drawables.calendar)
        Icon(
            painter,
            "calendar icon",
            tint = AppTheme.colors.textSecondary,
        )
        HorizontalSpacer(Dimens.spacingSmall)

        // A missing expirationDate is formatted as an empty string, so the label still renders
        // with its date slot blank instead of receiving null.
        Text(
            text = stringResource(Strings.activeUntilDate, subscriptionInfo.expirationDate ?: ""),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
        )
    }

    PrimaryButton(
        text = stringResource(Strings.manageSubscription),
        onClick = onManageSubscription,
        modifier = Modifier.fillMaxWidth(),
        contentColor = AppTheme.colors.onSecondary,
        containerColor = AppTheme.colors.secondary,
    )
}

/**
 * Shows a centered row with the date the subscription expired, followed by a primary-colored
 * subscribe button whose press goes straight to onSubscribe. Like the active section, it relies on
 * the enclosing Column for spacing.
 */
@Composable
private fun ColumnScope.InactiveSubscription(
    subscriptionInfo: SubscriptionInfo,
    onSubscribe: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(Drawables.calendar),
            contentDescription = "card icon",
            tint = AppTheme.colors.onSecondary,
        )
        HorizontalSpacer(Dimens.spacingSmall)
        // A null expirationDate falls back to an empty string here too, so the expired label
        // renders with an empty date.
        Text(
            text = stringResource(Strings.expiredOnDate, subscriptionInfo.expirationDate ?: ""),
            style = AppTheme.typography.body,
            color = AppTheme.colors.onSecondary,
        )
    }
    PrimaryButton(
        text = stringResource(Strings.subscribe),
        onClick = onSubscribe,
        modifier = Modifier.fillMaxWidth(),
        contentColor = AppTheme.colors.onPrimary,
        containerColor = AppTheme.colors.primary,
    )
}

/**
 * Takes read-only state plus an intent callback, so the screen can be driven entirely by whatever
 * state holder the caller uses. The optional modifier is applied only to the Scaffold.
 */
@Composable
fun SubscriptionSettingsScreen(
    state: SubscriptionSettingsState,
    onIntent: (SubscriptionSettingsIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Inside the content, the modifier order on the Column matters. The Scaffold insets are
    // applied first, then an outer spacingMedium margin, then a vertical gradient from primary at
    // 5% alpha down to the background color, drawn in the card shape, and then an inner
    // spacingMedium padding. As a result, the gradient card sits between the two paddings.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            ElinToolbar(
                onBack = { onIntent(SubscriptionSettingsIntent.Back) },
                title = Strings.subscriptionSettingsTitle.toUiText(),
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(Dimens.spacingMedium)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            AppTheme.colors.primary.copy(alpha = 0.05f),
                            AppTheme.colors.background,
                        ),
                    ),
                    shape = AppTheme.shapes.card,
                )
                .padding(Dimens.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource(Drawables.plusLogo),
                contentDescription = "Acme Premium",
            )
            // The title and the description below each choose between two string resources using
            // the same isSubscriptionActive flag that selects the section further down, so the
            // header and the body always match.
            Text(
                text = stringResource(
                    if (state.subscriptionInfo.isSubscriptionActive) {
                        Strings.activeSubscriptionTitle
                    } else {
                        Strings.inactiveSubscriptionTitle
                    },
                ),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title,
            )
            Text(
                text = stringResource(
                    if (state.subscriptionInfo.isSubscriptionActive) {
                        Strings.activeSubscriptionDescription
                    } else {
                        Strings.inactiveSubscriptionDescription
                    },
                ),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Dimens.dividerThickness,
                color = AppTheme.colors.divider,
            )

            // Only one of the two sections is composed at a time; flipping the flag swaps them on
            // the next recomposition.
            if (state.subscriptionInfo.isSubscriptionActive) {
                ActiveSubscription(
                    subscriptionInfo = state.subscriptionInfo,
                    onManageSubscription = { onIntent(SubscriptionSettingsIntent.ManageSubscription) },
                )
            } else {
                InactiveSubscription(
                    subscriptionInfo = state.subscriptionInfo,
                    onSubscribe = { onIntent(SubscriptionSettingsIntent.Subscribe) },
                )
            }
        }
    }

    // Customer center overlay, drawn above the scaffold while requested by the state
    if (state.showCustomerCenter) {
        // The trailing lambda only sends DismissCustomerCenter; nothing here clears
        // showCustomerCenter, so the overlay stays until the state holder sets it to false.
        CustomerCenter(
            modifier = Modifier.fillMaxSize(),
        ) { onIntent(SubscriptionSettingsIntent.DismissCustomerCenter) }
    }
}
