/*
 * Forwards the paywall's purchase and restore completions to one callback, after the interface's
 * own handler for each has run.
 */
package ui.widget.paywall

import com.revenuecat.purchases.kmp.models.CustomerInfo
import com.revenuecat.purchases.kmp.models.StoreTransaction
import com.revenuecat.purchases.kmp.ui.revenuecatui.PaywallListener

// Calls onSuccess once a purchase or a restore has completed.
class SuccessPaywallListener(
	private val onSuccess: () -> Unit
) : PaywallListener {
	override fun onPurchaseCompleted(
		customerInfo: CustomerInfo,
		storeTransaction: StoreTransaction
	) {
		super.onPurchaseCompleted(customerInfo, storeTransaction)
		// The customer info and the transaction are not passed on, because onSuccess takes no
		// arguments.
		onSuccess()
	}

	override fun onRestoreCompleted(customerInfo: CustomerInfo) {
		super.onRestoreCompleted(customerInfo)
		onSuccess()
	}
}
