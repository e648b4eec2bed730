/*
 * Shows a RevenueCat paywall that animates in and out as visible changes. Its options are kept
 * across recompositions and report dismissal to onDismiss and a completed purchase or restore to
 * onSuccess.
 */
package ui.widget.paywall

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.revenuecat.purchases.kmp.ui.revenuecatui.Paywall
import com.revenuecat.purchases.kmp.ui.revenuecatui.PaywallOptions

@Composable
fun PayWallBox(
	visible: Boolean,
	onDismiss: () -> Unit,
	onSuccess: () -> Unit,
	modifier: Modifier = Modifier,
) {
	val options = remember {
		PaywallOptions(
			dismissRequest = { onDismiss() },
		) {
			shouldDisplayDismissButton = true
			listener = SuccessPaywallListener(onSuccess)
		}
	}

	AnimatedVisibility(
		visible = visible,
		modifier = modifier
	) {
		Paywall(
			options = options
		)
	}
}
