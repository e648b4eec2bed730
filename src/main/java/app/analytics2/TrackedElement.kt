/*
 * Catalogues the UI elements that can be tagged for analytics. Each element carries a snake_case
 * name, passed up to the TrackedElement constructor, and a shorter label returned by toString.
 * Elements are grouped by screen into nested sealed subclasses, so code can match on a whole group
 * or on one element, and the compiler checks that a when over any group covers every case. All
 * elements but one are singleton data objects; the language choice is a data class whose name is
 * built from its languageCode. The name strings and the toString labels are separate literals, and
 * neither is computed from the other.
 */
package app.analytics2

/**
 * Silences unused-declaration warnings across the whole hierarchy, including every nested object
 * below.
 */
@Suppress("unused")
sealed class TrackedElement(val name: String) {

    /**
     * These are the two choices on the notification prompt. Both names share the
     * allow_notifications_ prefix rather than a prefix built from the group's class name.
     */
    sealed class NotificationPromptElement(name: String) : TrackedElement(name = name) {

        /**
         * Overriding toString replaces the data object's generated label, which would be the
         * object's simple name such as AllowNotificationsElement, with the short form Allow.
         */
        data object AllowNotificationsElement : NotificationPromptElement(name = "allow_notifications_allow") {
            override fun toString() = "Allow"
        }

        data object MaybeLaterNotificationsElement : NotificationPromptElement(name = "allow_notifications_maybe_later") {
            override fun toString() = "MaybeLater"
        }
    }

    /**
     * Every name in this group begins with onboarding_. Each label drops the Onboarding prefix and
     * the Element suffix of the object name, e.g. OnboardingNotificationTitleElement gives
     * NotificationTitle.
     */
    sealed class OnboardingElement(name: String) : TrackedElement(name = name) {

        data object OnboardingAnswerElement : OnboardingElement(name = "onboarding_answer") {
            override fun toString() = "Answer"
        }
        /**
         * Its label Back equals those of ToolbarBackElement and DialogBackElement, so output that
         * prints only toString cannot tell these three apart; compare the objects or their names
         * instead.
         */
        data object OnboardingBackElement : OnboardingElement(name = "onboarding_back") {
            override fun toString() = "Back"
        }
        data object OnboardingLaterElement : OnboardingElement(name = "onboarding_later") {
            override fun toString() = "Later"
        }
        data object OnboardingNextElement : OnboardingElement(name = "onboarding_next") {
            override fun toString() = "Next"
        }
        data object OnboardingNotificationTitleElement : OnboardingElement(name = "onboarding_notification_title") {
            override fun toString() = "NotificationTitle"
        }
        data object OnboardingPrivacyElement : OnboardingElement(name = "onboarding_privacy") {
            override fun toString() = "Privacy"
        }
        data object OnboardingPrivacyTitleElement : OnboardingElement(name = "onboarding_privacy_title") {
            override fun toString() = "PrivacyTitle"
        }
        data object OnboardingQuestionTitleElement : OnboardingElement(name = "onboarding_question_title") {
            override fun toString() = "QuestionTitle"
        }
        data object OnboardingSkipElement : OnboardingElement(name = "onboarding_skip") {
            override fun toString() = "Skip"
        }
        data object OnboardingTermsElement : OnboardingElement(name = "onboarding_terms") {
            override fun toString() = "Terms"
        }
    }

    /**
     * Names here are introduction_ plus the snake_case form of the label, e.g.
     * IntroductionTextElement has name introduction_text and label Text.
     */
    sealed class IntroductionElement(name: String) : TrackedElement(name = name) {

        data object IntroductionContainerElement : IntroductionElement(name = "introduction_container") {
            override fun toString() = "Container"
        }

        data object IntroductionTextElement : IntroductionElement(name = "introduction_text") {
            override fun toString() = "Text"
        }

        data object IntroductionTitleElement : IntroductionElement(name = "introduction_title") {
            override fun toString() = "Title"
        }
    }

    /**
     * Every entry uses the profile_main_ prefix, and each label is the object name without Profile
     * and Element. For example, ProfileChangeEmailElement gives name profile_main_change_email and
     * label ChangeEmail.
     */
    sealed class ProfileMainElement(name: String) : TrackedElement(name = name) {

        data object ProfileAvatarElement : ProfileMainElement(name = "profile_main_avatar") {
            override fun toString() = "Avatar"
        }

        data object ProfileChangeAppearanceElement : ProfileMainElement(name = "profile_main_change_appearance") {
            override fun toString() = "ChangeAppearance"
        }

        data object ProfileChangeEmailElement : ProfileMainElement(name = "profile_main_change_email") {
            override fun toString() = "ChangeEmail"
        }

        data object ProfileChangeLanguageElement : ProfileMainElement(name = "profile_main_change_language") {
            override fun toString() = "ChangeLanguage"
        }

        data object ProfileChangeNameElement : ProfileMainElement(name = "profile_main_change_name") {
            override fun toString() = "ChangeName"
        }

        data object ProfileChangePasswordElement : ProfileMainElement(name = "profile_main_change_password") {
            override fun toString() = "ChangePassword"
        }

        data object ProfileChatSettingsElement : ProfileMainElement(name = "profile_main_chat_settings") {
            override fun toString() = "ChatSettings"
        }

        data object ProfileDeleteAccountElement : ProfileMainElement(name = "profile_main_delete_account") {
            override fun toString() = "DeleteAccount"
        }

        data object ProfileDiscordElement : ProfileMainElement(name = "profile_main_discord") {
            override fun toString() = "Discord"
        }

        data object ProfileFeedbackElement : ProfileMainElement(name = "profile_main_feedback") {
            override fun toString() = "Feedback"
        }

        data object ProfileLogOutElement : ProfileMainElement(name = "profile_main_log_out") {
            override fun toString() = "LogOut"
        }

        data object ProfileMemberSinceElement : ProfileMainElement(name = "profile_main_member_since") {
            override fun toString() = "MemberSince"
        }

        data object ProfileNameElement : ProfileMainElement(name = "profile_main_name") {
            override fun toString() = "Name"
        }

        data object ProfileNotificationsElement : ProfileMainElement(name = "profile_main_notifications") {
            override fun toString() = "Notifications"
        }

        data object ProfilePluginElement : ProfileMainElement(name = "profile_main_plugin") {
            override fun toString() = "Plugin"
        }

        data object ProfilePrivacyPolicyElement : ProfileMainElement(name = "profile_main_privacy_policy") {
            override fun toString() = "PrivacyPolicy"
        }

        data object ProfileSubscriptionElement : ProfileMainElement(name = "profile_main_subscription") {
            override fun toString() = "Subscription"
        }

        data object ProfileSupportElement : ProfileMainElement(name = "profile_main_support") {
            override fun toString() = "Support"
        }

        data object ProfileTermsAndConditionsElement : ProfileMainElement(name = "profile_main_terms_and_conditions") {
            override fun toString() = "TermsAndConditions"
        }
    }

    /**
     * In this group the labels do not follow the object names. EnterNameButtonElement reports
     * Continue and EnterNameInputElement reports NameInput, while their names keep button and
     * input.
     */
    sealed class EnterNameElement(name: String) : TrackedElement(name = name) {

        data object EnterNameButtonElement : EnterNameElement(name = "enter_name_button") {
            override fun toString() = "Continue"
        }

        data object EnterNameInputElement : EnterNameElement(name = "enter_name_input") {
            override fun toString() = "NameInput"
        }

    }

    /**
     * LoginTitleElement shares the label Title with the introduction, toolbar, delete-account and
     * dialog groups, so only its name login_title tells it apart.
     */
    sealed class LoginElement(name: String) : TrackedElement(name = name) {

        data object LoginGoogleElement : LoginElement(name = "login_google") {
            override fun toString() = "Google"
        }

        data object LoginLegacyElement : LoginElement(name = "login_legacy") {
            override fun toString() = "Legacy"
        }

        data object LoginNeedHelpElement : LoginElement(name = "login_need_help") {
            override fun toString() = "NeedHelp"
        }

        data object LoginTitleElement : LoginElement(name = "login_title") {
            override fun toString() = "Title"
        }
    }

    /**
     * The button elements here carry a _button suffix in name that their labels lack, e.g.
     * LoginDialogLoginButtonElement has name login_dialog_login_button and label Login.
     * LoginDialogSwitchElement goes the other way, with name login_dialog_switch and the longer
     * label SwitchLogin.
     */
    sealed class LoginDialogElement(name: String) : TrackedElement(name = name) {

        data object LoginDialogBackToLoginElement : LoginDialogElement(name = "login_dialog_back_to_login_button") {
            override fun toString() = "BackToLogin"
        }

        data object LoginDialogCreateAccountElement : LoginDialogElement(name = "login_dialog_create_account_button") {
            override fun toString() = "CreateAccount"
        }

        data object LoginDialogEmailElement : LoginDialogElement(name = "login_dialog_email") {
            override fun toString() = "Email"
        }

        data object LoginDialogForgottenPasswordElement : LoginDialogElement(name = "login_dialog_forgotten_password") {
            override fun toString() = "ForgottenPassword"
        }

        data object LoginDialogLoadingElement : LoginDialogElement(name = "login_dialog_loading") {
            override fun toString() = "Loading"
        }

        /**
         * The label LoadingCreate maps to the name login_dialog_loading_create_account, so code
         * that turns one form into the other must use this explicit pair rather than a rule.
         */
        data object LoginDialogLoadingCreateElement : LoginDialogElement(name = "login_dialog_loading_create_account") {
            override fun toString() = "LoadingCreate"
        }

        data object LoginDialogLoadingResetElement : LoginDialogElement(name = "login_dialog_loading_reset") {
            override fun toString() = "LoadingReset"
        }

        data object LoginDialogLoginButtonElement : LoginDialogElement(name = "login_dialog_login_button") {
            override fun toString() = "Login"
        }

        data object LoginDialogLoginErrorElement : LoginDialogElement(name = "login_dialog_login_error") {
            override fun toString() = "LoginError"
        }

        data object LoginDialogPasswordElement : LoginDialogElement(name = "login_dialog_password") {
            override fun toString() = "Password"
        }

        data object LoginDialogResetPasswordElement : LoginDialogElement(name = "login_dialog_reset_password_button") {
            override fun toString() = "ResetPassword"
        }

        data object LoginDialogSwitchElement : LoginDialogElement(name = "login_dialog_switch") {
            override fun toString() = "SwitchLogin"
        }
    }

    /**
     * This generic input group has the names input_error and input_input. Its Input label also
     * appears on FeedbackInputElement and ChatHistoryInputElement.
     */
    sealed class InputElement(name: String) : TrackedElement(name = name) {

        data object InputErrorElement : InputElement(name = "input_error") {
            override fun toString() = "Error"
        }

        data object InputInputElement : InputElement(name = "input_input") {
            override fun toString() = "Input"
        }
    }

    /**
     * Labels in this group are plain words (Action, Back, Title), all of which except Action are
     * reused by other groups. Match on the objects, or on names starting with toolbar_, to pick
     * out toolbar elements.
     */
    sealed class ToolbarElement(name: String) : TrackedElement(name = name) {

        data object ToolbarActionElement : ToolbarElement(name = "toolbar_action") {
            override fun toString() = "Action"
        }

        data object ToolbarBackElement : ToolbarElement(name = "toolbar_back") {
            override fun toString() = "Back"
        }

        data object ToolbarTitleElement : ToolbarElement(name = "toolbar_title") {
            override fun toString() = "Title"
        }
    }

    /**
     * Names in this group start with app_feedback_ while the class and objects use plain Feedback,
     * so matching on name strings must include the app_ prefix.
     */
    sealed class FeedbackElement(name: String) : TrackedElement(name = name) {

        data object FeedbackHeaderElement : FeedbackElement(name = "app_feedback_header") {
            override fun toString() = "Header"
        }

        data object FeedbackInputElement : FeedbackElement(name = "app_feedback_input") {
            override fun toString() = "Input"
        }

        data object FeedbackPickerElement : FeedbackElement(name = "app_feedback_picker") {
            override fun toString() = "Picker"
        }

        data object FeedbackSubmitElement : FeedbackElement(name = "app_feedback_submit") {
            override fun toString() = "Submit"
        }
    }

    /**
     * The object names omit the ChangeAppearance prefix, but every name still starts with
     * change_appearance_. Each label is the object name minus Element, e.g. SystemToggle.
     */
    sealed class ChangeAppearanceElement(name: String) : TrackedElement(name = name) {

        data object SelectionDarkElement : ChangeAppearanceElement(name = "change_appearance_selection_dark") {
            override fun toString() = "SelectionDark"
        }

        data object SelectionLightElement : ChangeAppearanceElement(name = "change_appearance_selection_light") {
            override fun toString() = "SelectionLight"
        }

        data object SystemToggleElement : ChangeAppearanceElement(name = "change_appearance_system_toggle") {
            override fun toString() = "SystemToggle"
        }
    }

    /**
     * This group has a single member. Because it is sealed, a when over ChangeEmailElement is
     * exhaustive with one branch.
     */
    sealed class ChangeEmailElement(name: String) : TrackedElement(name = name) {

        data object ChangeEmailSaveElement : ChangeEmailElement(name = "change_email_save") {
            override fun toString() = "Save"
        }
    }

    /**
     * This is the only element that is not a singleton. Each languageCode produces its own
     * instance.
     */
    sealed class ChangeLanguageElement(name: String) : TrackedElement(name = name) {
        /**
         * The generated equals and hashCode compare languageCode alone, so two instances built
         * from the same code are equal and collapse to one key in sets and maps.
         */
        data class LanguageSelectionElement(
            val languageCode: String
        ) : ChangeLanguageElement(name = "change_language_selection_$languageCode") {
            /**
             * Replaces the generated data-class toString, which would start with
             * LanguageSelectionElement, with a shorter label that still shows the code, e.g.
             * LanguageSelection(languageCode=de).
             */
            override fun toString() = "LanguageSelection(languageCode=$languageCode)"
        }
    }

    /**
     * This is another one-member group. Its label Submit is also used by FeedbackSubmitElement.
     */
    sealed class ChangePasswordElement(name: String) : TrackedElement(name = name) {

        data object ChangePasswordSubmitElement : ChangePasswordElement(name = "change_password_submit") {
            override fun toString() = "Submit"
        }
    }

    /**
     * All names here begin with chat_history_. The labels vary: HistoryItem and HistoryItemDelete
     * keep the History prefix, ChatHistoryInputElement reduces to Input, and SearchCancelElement
     * keeps SearchCancel.
     */
    sealed class ChatHistoryElement(name: String) : TrackedElement(name = name) {

        data object HistoryEmptyElement : ChatHistoryElement(name = "chat_history_empty") {
            override fun toString() = "HistoryEmpty"
        }

        data object HistoryItemElement : ChatHistoryElement(name = "chat_history_item") {
            override fun toString() = "HistoryItem"
        }

        data object HistoryItemDeleteElement : ChatHistoryElement(name = "chat_history_item_delete") {
            override fun toString() = "HistoryItemDelete"
        }

        data object ChatHistoryInputElement : ChatHistoryElement(name = "chat_history_input") {
            override fun toString() = "Input"
        }

        data object SearchCancelElement : ChatHistoryElement(name = "chat_history_search_cancel") {
            override fun toString() = "SearchCancel"
        }
    }

    /**
     * The Cancel and Confirm labels here repeat those of DialogCancelElement and
     * DialogConfirmElement. The delete_account_ name prefix, or the object itself, distinguishes
     * them.
     */
    sealed class DeleteAccountElement(name: String) : TrackedElement(name = name) {

        data object DeleteAccountCancelElement : DeleteAccountElement(name = "delete_account_cancel") {
            override fun toString() = "Cancel"
        }

        data object DeleteAccountConfirmElement : DeleteAccountElement(name = "delete_account_confirm") {
            override fun toString() = "Confirm"
        }

        /**
         * The name is delete_account_text rather than a form of Description, so the name string
         * and the label differ in wording.
         */
        data object DeleteAccountDescriptionElement : DeleteAccountElement(name = "delete_account_text") {
            override fun toString() = "Description"
        }

        data object DeleteAccountIconElement : DeleteAccountElement(name = "delete_account_icon") {
            override fun toString() = "Icon"
        }

        data object DeleteAccountTitleElement : DeleteAccountElement(name = "delete_account_title") {
            override fun toString() = "Title"
        }
    }

    /**
     * This group is separate from NotificationPromptElement and uses the notifications_settings_
     * prefix. Its label Text is also used by the introduction and dialog groups.
     */
    sealed class NotificationsSettingsElement(name: String) : TrackedElement(name = name) {

        data object NotificationsSettingsSwitchElement : NotificationsSettingsElement(name = "notifications_settings_switch") {
            override fun toString() = "Switch"
        }

        data object NotificationsSettingsTextElement : NotificationsSettingsElement(name = "notifications_settings_text") {
            override fun toString() = "Text"
        }
    }


    /**
     * These are generic dialog controls with dialog_ names. Their labels Back, Cancel, Confirm,
     * Text and Title all occur in other groups, so a when over DialogElement is the way to handle
     * exactly these six.
     */
    sealed class DialogElement(name: String) : TrackedElement(name = name) {

        data object DialogBackElement : DialogElement(name = "dialog_back") {
            override fun toString() = "Back"
        }

        data object DialogCancelElement : DialogElement(name = "dialog_cancel") {
            override fun toString() = "Cancel"
        }

        data object DialogCloseElement : DialogElement(name = "dialog_close") {
            override fun toString() = "Close"
        }

        data object DialogConfirmElement : DialogElement(name = "dialog_confirm") {
            override fun toString() = "Confirm"
        }

        data object DialogTextElement : DialogElement(name = "dialog_text") {
            override fun toString() = "Text"
        }

        data object DialogTitleElement : DialogElement(name = "dialog_title") {
            override fun toString() = "Title"
        }
    }
}
