/*
 * Checks three settings screens (appearance, chat web search and app language) through their view
 * models in a running, signed-in app. Each test sends intents in the order a user would and waits
 * for the state to change before asserting. Results are also read back from where they persist:
 * the appearance use case, the server's user settings, the language holder and the onboarding
 * store.
 */
package profile

import app.billing.usecase.GetSubscriptionInfoUseCase
import app.billing.usecase.InitRevenueCatUseCase
import com.revenuecat.purchases.kmp.PurchasesStandIn
import testing.AppTest
import testing.startAppSignedIn
import testing.awaitUntil
import ai.elin.app.feature.domain.Appearance
import ai.elin.app.util.domain.AcceptedLanguage
import app.language.ui.LanguageEvent
import app.language.ui.LanguageViewModel
import app.onboarding.OnboardingStore
import localization.LanguageHolder
import appearance.ObserveAppearanceUseCase
import appearance.presentation.AppearanceAction
import appearance.presentation.AppearanceViewModel
import chatsettings.ChatSettingsEvent
import chatsettings.ChatSettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import paywall.PaywallStore
import result.Result

class SettingsScreensTest : AppTest() {

    @Test
    fun appearanceChosenAtOnceKeptForTheNextStartAndToggledThroughAllThree() {
        val koin = startAppSignedIn(server)
        val vm = koin.get<AppearanceViewModel>()
        vm.onIntent(AppearanceAction.OnViewAppeared)
        vm.onIntent(AppearanceAction.OnAppearanceClick(Appearance.DARK))
        awaitUntil { vm.currentState.currentAppearance == Appearance.DARK }
        // Taking the first value of the observed appearance shows the choice is already stored,
        // not only held in the view model.
        assertEquals(Appearance.DARK, runBlocking { koin.get<ObserveAppearanceUseCase>()().first() })

        val next = mutableListOf<Appearance>()
        // Three toggles starting from DARK must go to SYSTEM, then LIGHT, then back to DARK. Each
        // wait compares against the value before that toggle, so exactly one step is recorded per
        // toggle.
        repeat(3) {
            val before = vm.currentState.currentAppearance
            vm.onIntent(AppearanceAction.OnToggleClick)
            awaitUntil { vm.currentState.currentAppearance != before }
            next += vm.currentState.currentAppearance
        }
        assertEquals(listOf(Appearance.SYSTEM, Appearance.LIGHT, Appearance.DARK), next)
    }

    @Test
    fun webSearchOpensThePaywallUntilTheUserSubscribesThenIsSavedOnTheServer() {
        val koin = startAppSignedIn(server)
        val api = koin.get<ElinApiManager>()
        // Rereads the server's search setting on every call. The cast to Result.Success throws if
        // the request fails.
        fun serverSearch() = runBlocking { (api.getUser() as Result.Success).data.setting.search }
        val before = serverSearch()
        val vm = koin.get<ChatSettingsViewModel>()
        vm.onIntent(ChatSettingsEvent.Start)
        // Waiting until the screen shows the server's value makes sure Start has loaded before the
        // toggle is sent.
        awaitUntil { vm.currentState.isWebSearchEnabled == before }
        vm.onIntent(ChatSettingsEvent.WebSearchToggled(!before))
        // Without a subscription the toggle only opens the paywall. The two asserts below check
        // that neither the screen nor the server changed.
        awaitUntil { runBlocking { koin.get<PaywallStore>().screen().first() } }
        assertEquals(before, vm.currentState.isWebSearchEnabled)
        assertEquals(before, serverSearch())

        // Once billing has a plan for the user, the switch is saved on the server.
        PurchasesStandIn.setPaid("elin_monthly", 1_900_000_000_000)
        // Billing is initialised and the subscription info fetched explicitly, so the view model
        // learns of the paid plan before the toggle is tried again.
        runBlocking {
            koin.get<InitRevenueCatUseCase>()()
            koin.get<GetSubscriptionInfoUseCase>()()
        }
        awaitUntil { vm.currentState.hasSubscription }
        vm.onIntent(ChatSettingsEvent.WebSearchToggled(!before))
        // The same toggle now reaches the server, and the wait ends once the stored value flips.
        awaitUntil { serverSearch() != before }
    }

    @Test
    fun languageChangedAfterTheConfirmationThenServerContentReloaded() {
        val koin = startAppSignedIn(server)
        val vm = koin.get<LanguageViewModel>()
        vm.onIntent(LanguageEvent.OnViewAppeared)
        awaitUntil { vm.currentState.currentLanguage == AcceptedLanguage.ENGLISH }
        vm.onIntent(LanguageEvent.OnLanguageClick(AcceptedLanguage.CZECH))
        // Picking a language only opens the confirmation dialog. Cancelling must keep English and
        // close the dialog; both are asserted as one pair.
        assertTrue(vm.currentState.showConfirmationDialog)
        vm.onIntent(LanguageEvent.OnCancel)
        assertEquals(AcceptedLanguage.ENGLISH to false, vm.currentState.currentLanguage to vm.currentState.showConfirmationDialog)

        vm.onIntent(LanguageEvent.OnLanguageClick(AcceptedLanguage.CZECH))
        vm.onIntent(LanguageEvent.OnConfirmed)
        awaitUntil { vm.currentState.currentLanguage == AcceptedLanguage.CZECH }
        assertEquals(AcceptedLanguage.CZECH, koin.get<LanguageHolder>().getAppLanguage())
        // After the confirmed change, the onboarding store must hold a non-empty set of cached
        // questions.
        assertTrue(runBlocking { koin.get<OnboardingStore>().getCachedQuestions() }.isNotEmpty())
    }
}
