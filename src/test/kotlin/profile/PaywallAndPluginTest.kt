/*
 * Checks three billing and plugin flows on a signed-in app: the paywall on first launch, the
 * plugin install guide and the subscription settings screen. Whether a paywall is requested is
 * read as the first value of PaywallStore's screen flow. The install guide test steps a view model
 * until it emits its completion effect, then checks the clipboard. Purchase state for the paid
 * settings case is set through PurchasesStandIn before a second settings view model is created, so
 * that model reads the paid plan.
 */
package profile

import testing.AppTest
import testing.startAppSignedIn
import testing.awaitUntil
import testing.collectEffects
import ai.elin.app.feature.ui.plugin.PluginInstallGuideStep
import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ai.elin.app.feature.ui.profile.subscription.SubscriptionInfo
import ai.elin.app.feature.ui.profile.subscription.SubscriptionSettingsViewModel
import app.billing.usecase.InitRevenueCatUseCase
import app.billing.usecase.ShowPaywallOnLaunchUseCase
import app.session.ObserveUserUseCase
import com.revenuecat.purchases.kmp.PurchasesStandIn
import intents.SubscriptionSettingsIntent
import app.plugin.PluginInstallGuideAction
import app.plugin.PluginInstallGuideEffect
import app.plugin.PluginInstallGuideViewModel
import com.revenuecat.purchases.kmp.Purchases
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import paywall.PaywallStore

class PaywallAndPluginTest : AppTest() {

    @Test
    fun introPaywallShownOnTheFirstLaunchOnlyAndBillingSetUpForTheUser() {
        val koin = startAppSignedIn(server)
        val store = koin.get<PaywallStore>()
        // Runs the launch check, then reads whether a paywall is now requested.
        fun launch() = runBlocking {
            koin.get<ShowPaywallOnLaunchUseCase>()()
            store.screen().first()
        }
        assertTrue(launch())
        // The launch path has also configured the purchases library for the user.
        assertTrue(Purchases.isConfigured)
        // Clearing the request first means the second launch's result reflects only what the use
        // case does now.
        store.setShown(false)
        assertFalse(launch())
    }

    @Test
    fun installGuideStepsForwardCopiesTheUrlAndEndsInstalled() {
        val vm = startAppSignedIn(server).get<PluginInstallGuideViewModel>()
        val effects = vm.collectEffects()
        // The starting step is recorded first; each Next then either advances the step or, past
        // the last step, emits the completion effect.
        val steps = mutableListOf(vm.currentState.step)
        repeat(3) {
            vm.onIntent(PluginInstallGuideAction.Next)
            // Waits for either outcome, so the loop does not hang on the Next that finishes the
            // guide.
            awaitUntil { vm.currentState.step != steps.last() || effects.isNotEmpty() }
            // A step is appended only while no effect has arrived, so the list ends holding every
            // step once, in order.
            if (effects.isEmpty()) steps += vm.currentState.step
        }
        assertEquals(PluginInstallGuideStep.entries, steps)
        assertEquals(listOf(PluginInstallGuideEffect.ShowInstallComplete), effects)

        vm.onIntent(PluginInstallGuideAction.OpenPluginPage)
        val clipboard = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Opening the plugin page copies its URL to the system clipboard, read here through the
        // application context.
        awaitUntil { clipboard.hasPrimaryClip() }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.startsWith("https://"))
    }

    @Test
    fun subscriptionSettingsShowTheBillingPlanAndOfferThePaywallOrTheCustomerCenter() {
        val koin = startAppSignedIn(server)
        // Billing is initialised before any settings view model is created.
        runBlocking { koin.get<InitRevenueCatUseCase>()() }
        val unpaid = koin.get<SubscriptionSettingsViewModel>()
        unpaid.onIntent(SubscriptionSettingsIntent.Subscribe)
        awaitUntil { runBlocking { koin.get<PaywallStore>().screen().first() } }
        assertFalse(unpaid.currentState.subscriptionInfo.isSubscriptionActive)

        // Sets a paid monthly plan with an expiration time and a price text; a new view model is
        // created below to read it.
        PurchasesStandIn.setPaid("elin_monthly", 1_900_000_000_000, "9.99 EUR")
        val paid = koin.get<SubscriptionSettingsViewModel>()
        awaitUntil { paid.currentState.subscriptionInfo.isSubscriptionActive }
        val info = paid.currentState.subscriptionInfo
        assertEquals(SubscriptionInfo.SubscriptionType.MONTHLY to "9.99 EUR", info.subscriptionType to info.priceAfterTrial)
        // The expiration date is formatted as text and only its year is checked.
        assertTrue(info.expirationDate!!.contains("2030"))
        assertTrue(runBlocking { koin.get<ObserveUserUseCase>().execute(Unit).first() })
        paid.onIntent(SubscriptionSettingsIntent.ManageSubscription)
        // With an active plan, ManageSubscription sets showCustomerCenter at once, without any
        // wait.
        assertTrue(paid.currentState.showCustomerCenter)
    }
}
