package profile

import app.settings.event.SettingsEvent
import app.user.UserPersistenceWrapper
import app.web.WebNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import result.Result
import settings.UiEvent

class ProfileTest : ServerTest() {

    @Test
    fun everyRowOpensItsScreenOrLink() {
        val koin = signedIn(server)
        val vm = koin.get<ProfileViewModel>()
        val effects = vm.collectEffects()
        val pages = mutableListOf<WebNavigator.WebNavigation>()
        CoroutineScope(Dispatchers.Main.immediate).launch { koin.get<WebNavigator>().events().collect { pages += it } }
        val screens = mapOf(
            SettingsEvent.OnChangeUserName to UiEvent.ShowChangeName.INSTANCE,
            SettingsEvent.OnChangeEmail to UiEvent.ShowChangeEmail.INSTANCE,
            SettingsEvent.OnChangePassword to UiEvent.ShowChangePassword.INSTANCE,
            SettingsEvent.OnSubscriptionSettings to UiEvent.ShowSubscriptionSettings.INSTANCE,
            SettingsEvent.OnNotificationsSettings to UiEvent.ShowNotificationsSettings.INSTANCE,
            SettingsEvent.OnChatSettings to UiEvent.ShowChatSettings.INSTANCE,
            SettingsEvent.OnDeleteAccount to UiEvent.ShowDeleteAccount.INSTANCE,
            SettingsEvent.OnChangeLanguage to UiEvent.ShowChangeLanguage.INSTANCE,
            SettingsEvent.OnChangeAppearance to UiEvent.ShowChangeAppearance.INSTANCE,
            SettingsEvent.OnPlugin to UiEvent.ShowPluginInfo.INSTANCE,
            SettingsEvent.OnFeedback to UiEvent.ShowFeedback.INSTANCE,
        )
        screens.keys.forEach(vm::onIntent)
        listOf(
            SettingsEvent.OnViewTermsAndConditions, SettingsEvent.OnViewPrivacyPolicy,
            SettingsEvent.OnSupport, SettingsEvent.OnJoinDiscord,
        ).forEach(vm::onIntent)
        awaitUntil { effects.size == screens.size && pages.size == 4 }
        assertEquals(screens.values.toList(), effects)
        assertEquals(4, pages.map { (it as WebNavigator.WebNavigation.Open).url }.distinct().size)
    }

    @Test
    fun avatarUploadedAndShownThenLogoutClearsTheUser() {
        val koin = signedIn(server)
        val vm = koin.get<ProfileViewModel>()
        vm.onIntent(SettingsEvent.OnViewAppeared)
        awaitUntil { vm.currentState.isSignedIn }
        assertNull(vm.currentState.avatarUrl)

        vm.onIntent(SettingsEvent.OnAvatarUpdate(byteArrayOf(1, 2, 3), "avatar.png"))
        awaitUntil { vm.currentState.avatarUrl != null }
        val api = koin.get<ElinApiManager>()
        assertEquals(vm.currentState.avatarUrl, runBlocking { (api.getUser() as Result.Success).data.avatar })

        vm.onIntent(SettingsEvent.OnLogout)
        awaitUntil { !vm.currentState.isSignedIn }
        assertNull(runBlocking { koin.get<UserPersistenceWrapper>().getSession() })
    }
}
