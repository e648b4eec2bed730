/*
 * Models each tracked click as a leaf of a two-level sealed hierarchy. A sealed group per screen
 * or feature forwards eventName to ClickEvent, and each leaf fixes that name as a literal
 * snake_case string, mostly the group's prefix followed by the action. Leaves with nothing to
 * report are data objects; leaves that report values are data classes whose properties hold them.
 * Some groups nest their leaves inside plain holder objects, and two leaves at the end extend
 * ClickEvent directly.
 */
package ai.elin.app.feature.analytics

/**
 * Every tracked click, grouped by screen. eventName is what Firebase and Customer.io receive; the
 * parameters sent with it come from toParameters.
 */
sealed class ClickEvent(val eventName: String) {

    /**
     * Each group is sealed and only passes eventName up, so only classes in this package and
     * module can extend it, and a when over a group can be exhaustive.
     */
    sealed class AllowNotifications(eventName: String) : ClickEvent(eventName) {
        /**
         * As data objects, these singletons carry no state and get a toString of their simple
         * name, such as Allow.
         */
        data object Allow : AllowNotifications("allow_notifications_allow")
        data object Dismiss : AllowNotifications("allow_notifications_dismiss")
        data object OnboardingContinue : AllowNotifications("allow_notifications_onboarding_continue")
    }

    sealed class Appearance(eventName: String) : ClickEvent(eventName) {
        data object Back : Appearance("appearance_back")
        data object Change : Appearance("appearance_change")
    }

    sealed class Blog(eventName: String) : ClickEvent(eventName) {
        data class Clicked(val text: String) : Blog("blog_clicked")
    }

    sealed class ChangeEmail(eventName: String) : ClickEvent(eventName) {
        data object Close : ChangeEmail("change_email_close")
        data object Submit : ChangeEmail("change_email_submit")
    }

    sealed class ChangePassword(eventName: String) : ClickEvent(eventName) {
        data object Cancel : ChangePassword("change_password_cancel")
        data object Submit : ChangePassword("change_password_submit")
    }

    sealed class Chat(eventName: String) : ClickEvent(eventName) {
        /**
         * Inside Chat, this Reaction shadows any other type named Reaction, so code in this scope
         * that needs the domain reaction must qualify it. Here the reaction is a String and value
         * is an Int.
         */
        data class Reaction(val reaction: String, val value: Int) : Chat("chat_reaction")
        /**
         * TimeSpent holds a Long, unlike the Int values elsewhere; Reading.TimeSpent has the same
         * shape under a different event name.
         */
        data class TimeSpent(val value: Long) : Chat("chat_time_spent")
    }

    /**
     * Ten payload-free actions of the chat history screen, each identified only by its name.
     */
    sealed class ChatHistory(eventName: String) : ClickEvent(eventName) {
        data object Back : ChatHistory("chat_history_back")
        data object ClearSearch : ChatHistory("chat_history_clear_search")
        data object DeleteCancel : ChatHistory("chat_history_delete_cancel")
        data object DeleteChat : ChatHistory("chat_history_delete_chat")
        data object DeleteConfirm : ChatHistory("chat_history_delete_confirm")
        data object NewChat : ChatHistory("chat_history_new_chat")
        data object OpenChat : ChatHistory("chat_history_open_chat")
        data object SearchCancel : ChatHistory("chat_history_search_cancel")
        data object SearchClick : ChatHistory("chat_history_search_click")
        data object Subscribe : ChatHistory("chat_history_subscribe")
    }

    sealed class ChatOpener(eventName: String) : ClickEvent(eventName) {
        data object Cancel : ChatOpener("chat_opener_cancel")
        data object Dismiss : ChatOpener("chat_opener_dismiss")
    }

    sealed class ChatSettings(eventName: String) : ClickEvent(eventName) {
        data object OpenSettings : ChatSettings("chat_settings_open_settings")
        data object WebSearchLocked : ChatSettings("chat_settings_web_search_locked")
        data object WebSearchToggled : ChatSettings("chat_settings_web_search_toggled")
    }

    /**
     * These names describe the destination a link opened rather than a button on a screen.
     */
    sealed class DeepLink(eventName: String) : ClickEvent(eventName) {
        data object OpenBlog : DeepLink("deep_link_open_blog")
        data object OpenBlogs : DeepLink("deep_link_open_blogs")
        data object OpenChat : DeepLink("deep_link_open_chat")
        data object OpenMyMood : DeepLink("deep_link_open_my_mood")
        data object OpenOnboarding : DeepLink("deep_link_open_onboarding")
        data object OpenSelfScan : DeepLink("deep_link_open_self_scan")
        data object ShareWithElin : DeepLink("deep_link_share_with_elin")
    }

    sealed class DeleteAccount(eventName: String) : ClickEvent(eventName) {
        data object Confirm : DeleteAccount("delete_account_confirm")
        data object Delete : DeleteAccount("delete_account_delete")
        data object Dismiss : DeleteAccount("delete_account_dismiss")
    }

    sealed class Feedback(eventName: String) : ClickEvent(eventName) {
        data object BackClicked : Feedback("feedback_back_clicked")
        /**
         * Typed Any, so any category value is accepted; the data class's equals, hashCode and
         * toString follow that value's own. SubmitClicked below works the same way.
         */
        data class CategorySelected(val category: Any) : Feedback("feedback_category_selected")
        data object ChangeCategoryClicked : Feedback("feedback_change_category_clicked")
        data class Commented(val value: String) : Feedback("feedback_commented")
        data object Dismissed : Feedback("feedback_dismissed")
        data object DoneClicked : Feedback("feedback_done_clicked")
        data class Rated(val value: Int) : Feedback("feedback_rated")
        data class RatingClicked(val rating: Int) : Feedback("feedback_rating_clicked")
        data class SubmitClicked(val category: Any) : Feedback("feedback_submit_clicked")
        data class Submitted(val value: Int) : Feedback("feedback_submitted")
    }

    sealed class Home(eventName: String) : ClickEvent(eventName) {
        data class ChatClicked(val rating: Int) : Home("home_chat_clicked")
        data object FeedbackBannerClicked : Home("home_feedback_banner_clicked")
        data object FeedbackOpened : Home("home_feedback_opened")
        data class FeedbackSent(val value: Int) : Home("home_feedback_sent")
        data class FeedbackShown(val value: Int) : Home("home_feedback_shown")
        data object HelpLineClicked : Home("home_help_line_clicked")
        data class MoodChanged(val value: Int) : Home("home_mood_changed")
        /**
         * Home.NewsItemClicked, News.Opened and Newsfeed.Item all take an Int and a title but
         * carry three different event names, so the class a caller picks decides which name the
         * event has.
         */
        data class NewsItemClicked(val value: Int, val title: String) : Home("home_news_item_clicked")
        data object NewsOpened : Home("home_news_opened")
        data object NoRating : Home("home_no_rating")
        data object OtherClicked : Home("home_other_clicked")
        data object PluginFeatureHidden : Home("home_plugin_feature_hidden")
        /**
         * RatingChosen names its Int moodType while RatingSelected names it rating; the two are
         * distinct events.
         */
        data class RatingChosen(val moodType: Int) : Home("home_rating_chosen")
        data class RatingSelected(val rating: Int) : Home("home_rating_selected")
        data object SettingsClicked : Home("home_settings_clicked")
    }

    sealed class InstallGuide(eventName: String) : ClickEvent(eventName) {
        data object Install : InstallGuide("install_guide_install")
        data object Next : InstallGuide("install_guide_next")
        data object OpenPluginPage : InstallGuide("install_guide_open_plugin_page")
        data object Retry : InstallGuide("install_guide_retry")
    }

    sealed class Language(eventName: String) : ClickEvent(eventName) {
        /**
         * Back, Cancel, Confirm and Select are plain holder objects, not events. Only the nested
         * Click extends Language, so callers write Language.Back.Click and get the name
         * language_back_click.
         */
        object Back {
            data object Click : Language("language_back_click")
        }

        object Cancel {
            data object Click : Language("language_cancel_click")
        }

        object Confirm {
            data object Click : Language("language_confirm_click")
        }

        object Select {
            data object Click : Language("language_select_click")
        }
    }

    sealed class Login(eventName: String) : ClickEvent(eventName) {
        /**
         * Shared by Completed, SignInFinished, SignInOnboarding and Started; because it is nested,
         * its full name is ClickEvent.Login.SignInType.
         */
        enum class SignInType { GOOGLE, LEGACY }

        data object AppleLogin : Login("login_apple_login")
        data class Completed(val value: SignInType) : Login("login_completed")
        data object ForgotPassword : Login("login_forgot_password")
        data object GoogleLogin : Login("login_google_login")
        data object LegacySignIn : Login("login_legacy_sign_in")
        data object OpenSignUp : Login("login_open_sign_up")
        data object ResetForm : Login("login_reset_form")
        data object ShowLogin : Login("login_show_login")
        data class SignInFinished(val signInType: SignInType) : Login("login_sign_in_finished")
        data class SignInOnboarding(val signInType: SignInType) : Login("login_sign_in_onboarding")
        data class Started(val value: SignInType) : Login("login_started")
    }

    /**
     * Mission (singular) carries mission and task names as Strings, while Missions below takes
     * them as Any; the prefixes differ as well, mission_ versus missions_.
     */
    sealed class Mission(eventName: String) : ClickEvent(eventName) {
        data class Completed(val value: String) : Mission("mission_completed")
        data class Started(val value: String) : Mission("mission_started")
        data class TaskCompleted(val value: String, val task: String) : Mission("mission_task_completed")
    }

    sealed class Missions(eventName: String) : ClickEvent(eventName) {
        data class Collapsed(val mission: Any) : Missions("missions_collapsed")
        data class Expanded(val mission: Any) : Missions("missions_expanded")
        data class TaskClicked(val mission: Any, val task: Any) : Missions("missions_task_clicked")

        /**
         * WelcomeCard is a holder like those in Language: only Close is an event, and it still
         * extends Missions.
         */
        object WelcomeCard {
            data object Close : Missions("missions_welcome_card_close")
        }
    }

    sealed class Mood(eventName: String) : ClickEvent(eventName) {
        data class Selected(val value: Int) : Mood("mood_selected")
    }

    /**
     * Separate from Mood: Mood.Selected is named mood_selected and MoodSheet.MoodSubmitted is
     * named mood_sheet_mood_submitted, though both hold an Int.
     */
    sealed class MoodSheet(eventName: String) : ClickEvent(eventName) {
        data object Closed : MoodSheet("mood_sheet_closed")
        data class MoodSubmitted(val mood: Int) : MoodSheet("mood_sheet_mood_submitted")
        data object Opened : MoodSheet("mood_sheet_opened")
    }

    sealed class News(eventName: String) : ClickEvent(eventName) {
        data class Opened(val value: Int, val title: String) : News("news_opened")
    }

    sealed class Newsfeed(eventName: String) : ClickEvent(eventName) {
        data object Blog : Newsfeed("newsfeed_blog")
        data class Item(val value: Int, val title: String) : Newsfeed("newsfeed_item")
        data object Link : Newsfeed("newsfeed_link")
    }

    /**
     * Notification.Received (singular) is distinct from the Notifications group below; their
     * prefixes are notification_ and notifications_.
     */
    sealed class Notification(eventName: String) : ClickEvent(eventName) {
        data class Received(val value: String) : Notification("notification_received")
    }

    sealed class Notifications(eventName: String) : ClickEvent(eventName) {
        data object Allow : Notifications("notifications_allow")
        data object Back : Notifications("notifications_back")
        data object Continue : Notifications("notifications_continue")
        data object EnableClick : Notifications("notifications_enable_click")
        data object ToggleOff : Notifications("notifications_toggle_off")
        data object ToggleOn : Notifications("notifications_toggle_on")
    }

    sealed class Onboarding(eventName: String) : ClickEvent(eventName) {
        /**
         * The only leaf of Onboarding, reached as Onboarding.EnterName.Continue.
         */
        object EnterName {
            data object Continue : Onboarding("onboarding_enter_name_continue")
        }
    }

    sealed class Paywall(eventName: String) : ClickEvent(eventName) {
        /**
         * OpenFrom is nested in Open, so its full name is Paywall.Open.OpenFrom; every Open event
         * carries one of its six sources.
         */
        data class Open(val openFrom: OpenFrom) : Paywall("paywall_open") {
            enum class OpenFrom { CHAT_HISTORY, CHAT_SETTINGS, CLOSED, PERSONALITY_HUB, PLUGIN, WELCOME }
        }

        /**
         * Shown and Skipped carry no source; only Open records where the paywall was opened from.
         */
        data object Shown : Paywall("paywall_shown")
        data object Skipped : Paywall("paywall_skipped")
    }

    sealed class PersonalityHub(eventName: String) : ClickEvent(eventName) {
        data object Back : PersonalityHub("personality_hub_back")
        data object CancelRetake : PersonalityHub("personality_hub_cancel_retake")
        data object ConfirmRetakeTest : PersonalityHub("personality_hub_confirm_retake_test")
        data class ContinueTest(val testType: String) : PersonalityHub("personality_hub_continue_test")
        data object LoveLanguage : PersonalityHub("personality_hub_love_language")
        data object LoveLanguageMore : PersonalityHub("personality_hub_love_language_more")
        /**
         * A separate event from Paywall.Shown, with the name personality_hub_paywall_shown.
         */
        data object PaywallShown : PersonalityHub("personality_hub_paywall_shown")
        data object Personality : PersonalityHub("personality_hub_personality")
        data object Reset : PersonalityHub("personality_hub_reset")
        data class RetakeTest(val testType: String) : PersonalityHub("personality_hub_retake_test")
        data object SelfScan : PersonalityHub("personality_hub_self_scan")
        data object SocMedMore : PersonalityHub("personality_hub_soc_med_more")
        data object Social : PersonalityHub("personality_hub_social")
    }

    sealed class PersonalityQuestions(eventName: String) : ClickEvent(eventName) {
        /**
         * These four navigation clicks carry nothing, not even the question; the events that hold
         * question ids are in Question below.
         */
        data object AnswerClick : PersonalityQuestions("personality_questions_answer_click")
        data object NextClick : PersonalityQuestions("personality_questions_next_click")
        data object PreviousClick : PersonalityQuestions("personality_questions_previous_click")
        data object SubmitClick : PersonalityQuestions("personality_questions_submit_click")
    }

    sealed class PersonalityResults(eventName: String) : ClickEvent(eventName) {
        data object Close : PersonalityResults("personality_results_close")
        data object Done : PersonalityResults("personality_results_done")
        data object LoveLangViewMore : PersonalityResults("personality_results_love_lang_view_more")
        data object SocMedViewMore : PersonalityResults("personality_results_soc_med_view_more")
    }

    sealed class PluginInfo(eventName: String) : ClickEvent(eventName) {
        data object AlreadySubscribed : PluginInfo("plugin_info_already_subscribed")
        data object Notify : PluginInfo("plugin_info_notify")
        data object OpenPaywall : PluginInfo("plugin_info_open_paywall")
    }

    sealed class Question(eventName: String) : ClickEvent(eventName) {
        data object AcceptPrivacyPolicy : Question("question_accept_privacy_policy")
        /**
         * Answer pairs a question's String id with the chosen Int answer; Viewed pairs an id with
         * an Int value, and Finish holds only a count.
         */
        data class Answer(val questionId: String, val answer: Int) : Question("question_answer")
        data class Answered(val value: Int) : Question("question_answered")
        data object Back : Question("question_back")
        data class Finish(val answersCount: Int) : Question("question_finish")
        data object OpenPrivacy : Question("question_open_privacy")
        data object OpenWebsite : Question("question_open_website")
        data class Viewed(val id: String, val value: Int) : Question("question_viewed")
    }

    sealed class Reading(eventName: String) : ClickEvent(eventName) {
        data class TimeSpent(val value: Long) : Reading("reading_time_spent")
    }

    /**
     * The screen is typed String rather than ScreenEvent.
     */
    sealed class Screen(eventName: String) : ClickEvent(eventName) {
        data class Opened(val screen: String) : Screen("screen_opened")
    }

    /**
     * Repeats several PersonalityHub actions (LoveLanguage, Personality, Social) under the
     * self_scan_ prefix, so the two screens' clicks keep separate names.
     */
    sealed class SelfScan(eventName: String) : ClickEvent(eventName) {
        data object Continue : SelfScan("self_scan_continue")
        data object LoveLanguage : SelfScan("self_scan_love_language")
        data object Personality : SelfScan("self_scan_personality")
        data object Retake : SelfScan("self_scan_retake")
        data object Social : SelfScan("self_scan_social")
        data object Start : SelfScan("self_scan_start")
    }

    /**
     * Inside Tab, these names shadow the top-level groups: Chat, Home, Missions and PersonalityHub
     * here mean Tab's own objects, so code in this scope must write ClickEvent.Chat to reach the
     * group.
     */
    sealed class Tab(eventName: String) : ClickEvent(eventName) {
        data object Chat : Tab("tab_chat")
        data object Home : Tab("tab_home")
        data object Missions : Tab("tab_missions")
        data object PersonalityHub : Tab("tab_personality_hub")
        data object Profile : Tab("tab_profile")
    }

    /**
     * Started and Finished hold a plain String, whereas PersonalityHub's ContinueTest and
     * RetakeTest name theirs testType.
     */
    sealed class Test(eventName: String) : ClickEvent(eventName) {
        data class Finished(val value: String) : Test("test_finished")
        data class Started(val value: String) : Test("test_started")
    }
}

/**
 * These two are declared at top level and extend ClickEvent with no group, although they share the
 * change_name_ prefix. A when over ClickEvent therefore needs a branch for each of them as well as
 * for the groups.
 */
data object ChangeNameScreenEventClick : ClickEvent("change_name_screen_event")

data object ChangeNameSubmitClick : ClickEvent("change_name_submit")
