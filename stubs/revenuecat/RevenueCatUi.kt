// Stand-in for RevenueCat's paywall UI (com.revenuecat.purchases:purchases-kmp-ui): the paywall and
// the customer center show a plain placeholder with a close button. Nothing can be bought here.
package com.revenuecat.purchases.kmp.ui.revenuecatui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.kmp.models.CustomerInfo
import com.revenuecat.purchases.kmp.models.StoreTransaction

interface PaywallListener {
    fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {
    }

    fun onRestoreCompleted(customerInfo: CustomerInfo) {
    }
}

class PaywallOptions(
    val dismissRequest: () -> Unit,
    configure: Builder.() -> Unit = {},
) {
    class Builder {
        var shouldDisplayDismissButton: Boolean = false
        var listener: PaywallListener? = null
    }

    private val built = Builder().apply(configure)
    val shouldDisplayDismissButton: Boolean = built.shouldDisplayDismissButton
    // The listener is only stored and nothing here calls it, whereas RevenueCat's paywall calls
    // onPurchaseCompleted and onRestoreCompleted after a purchase or restore.
    val listener: PaywallListener? = built.listener
}

@Composable
fun Paywall(options: PaywallOptions) {
    Placeholder(
        title = "Paywall",
        tag = "Paywall",
        onClose = options.dismissRequest.takeIf { options.shouldDisplayDismissButton },
        modifier = Modifier.fillMaxSize(),
    )
}

@Composable
fun CustomerCenter(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    Placeholder(title = "Customer center", tag = "CustomerCenter", onClose = onDismiss, modifier = modifier)
}

@Composable
private fun Placeholder(title: String, tag: String, onClose: (() -> Unit)?, modifier: Modifier) {
    Surface(modifier = modifier.testTag(tag)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title)
            if (onClose != null) {
                TextButton(onClick = onClose) { Text("Close") }
            }
        }
    }
}
