package tracking

/**
 * The app events sent to Facebook; eventName is the name it receives.
 */
enum class FacebookEvent(val eventName: String) {
    ChatOpened("chat_opened"),
    NewChat("new_chat"),
    OnboardingSubmitted("onboarding_submitted"),
    PaywallShown("paywall_shown"),
    PaywallSkipped("paywall_skipped"),
    PrivacyPolicyAccepted("privacy_policy_accepted"),
    Purchase("purchase"),
    TestCompleted("test_completed"),
}
