/*
 * Maps readable names to the app's string resource ids, so callers pass an Int id instead of
 * reaching into R themselves. Properties and functions both give back the same kind of fixed id.
 * Strings.instance returns this same object for callers that want an instance rather than the
 * object name.
 */
package resources

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object Strings {
    /**
     * Returns the object itself, so reading an id through instance or through Strings directly
     * gives the same value.
     */
    val instance: Strings get() = this
    val acceptPrivacyPolicy = R.string.accept_privacy_policy
    val actionButton = R.string.action_button
    val activeSubscriptionDescription = R.string.active_subscription_description
    val activeSubscriptionTitle = R.string.active_subscription_title
    val activeUntilDate = R.string.active_until_date
    val inactiveSubscriptionDescription = R.string.inactive_subscription_description
    val inactiveSubscriptionTitle = R.string.inactive_subscription_title
    val allowNotifications = R.string.allow_notifications
    val changeLanguageDialogConfirm = R.string.change_language_dialog_confirm
    val changeLanguageDialogMessage = R.string.change_language_dialog_message
    val changeLanguageDialogTitle = R.string.change_language_dialog_title
    val changeLanguageTitle = R.string.change_language_title
    val continueButton = R.string.continue_button
    val currentMoodTitle = R.string.current_mood_title
    val emailLabel = R.string.email_label
    val emailUpdated = R.string.email_updated
    /**
     * Snake-case names like this one sit beside camelCase ones; callers must use each name exactly
     * as it is declared here.
     */
    val enter_your_name = R.string.enter_your_name
    val expiredOnDate = R.string.expired_on_date
    val genericError = R.string.generic_error
    /**
     * This is a function, not a property, but it returns its id the same way; callers must write
     * invalidName() with parentheses.
     */
    fun invalidName() = R.string.invalid_name
    val logMoodAction = R.string.log_mood_action
    val logMoodTitle = R.string.log_mood_title
    val maintenanceButton = R.string.maintenance_button
    val maintenanceMessage = R.string.maintenance_message
    val maintenanceTitle = R.string.maintenance_title
    val manageSubscription = R.string.manage_subscription
    val monthlyPlan = R.string.monthly_plan
    val yearlyPlan = R.string.yearly_plan
    /**
     * nameTooLong and nameTooShort are also functions, so they are called rather than read, and
     * every call gives the same fixed id.
     */
    fun nameTooLong() = R.string.name_too_long
    fun nameTooShort() = R.string.name_too_short
    val name_usage_hint = R.string.name_usage_hint
    val new_features_card_description = R.string.new_features_card_description
    val new_features_card_title = R.string.new_features_card_title
    val new_features_title = R.string.new_features_title
    val next = R.string.next
    val notNow = R.string.not_now
    val passwordResetButton = R.string.password_reset_button
    val passwordResetDescription = R.string.password_reset_description
    val passwordResetTitle = R.string.password_reset_title
    val personalityTypeLabel = R.string.personality_type_label
    val privacyPolicyDescription = R.string.privacy_policy_description
    val privacyPolicyFirstLink = R.string.privacy_policy_first_link
    val privacyPolicySecondLink = R.string.privacy_policy_second_link
    val privacyPolicyTitle = R.string.privacy_policy_title
    val skip = R.string.skip
    val startChat = R.string.start_chat
    val subscribe = R.string.subscribe
    val subscriptionSettingsTitle = R.string.subscription_settings_title
    val suggestionLabel = R.string.suggestion_label
    val updateMoodAction = R.string.update_mood_action
    /**
     * confirm and cancel are also functions with fixed ids; cancel is the same resource the
     * new-chat sheet uses for its dismiss button.
     */
    fun confirm() = R.string.confirm
    fun cancel() = R.string.cancel
}
