/*
 * Lists the tracked screens as enum constants, each paired with a screenName string that equals
 * the constant's name in lower case. Renaming a constant leaves its screenName unchanged unless
 * the string is edited too, and ScreenEvent is separate from ClickEvent.Screen.Opened, which takes
 * a plain String.
 */
package ai.elin.app.feature.analytics

/**
 * Every tracked screen. screenName is the event name that Firebase, Smartlook and Customer.io
 * receive for it.
 */
enum class ScreenEvent(val screenName: String) {
    BIG_FIVE_TEST("big_five_test"),
    BLOG_DETAIL("blog_detail"),
    CHANGE_APPEARANCE("change_appearance"),
    CHANGE_EMAIL("change_email"),
    CHANGE_LANGUAGE("change_language"),
    CHANGE_NAME("change_name"),
    CHANGE_PASSWORD("change_password"),
    CHAT_HISTORY("chat_history"),
    CHAT_SETTINGS("chat_settings"),
    DELETE_ACCOUNT("delete_account"),
    FEEDBACK("feedback"),
    HOME("home"),
    INTRO("intro"),
    LOGIN("login"),
    LOVE_LANGUAGE_TEST("love_language_test"),
    NAME("name"),
    NEWS_ROOM("news_room"),
    NOTIFICATIONS_ONBOARDING("notifications_onboarding"),
    NOTIFICATIONS_SETTINGS("notifications_settings"),
    PERSONALITY_HUB("personality_hub"),
    PERSONALITY_HUB_TEST_QUESTIONS("personality_hub_test_questions"),
    PERSONALITY_HUB_TEST_RESULTS("personality_hub_test_results"),
    PLUGIN_INFO("plugin_info"),
    PLUGIN_INSTALL_GUIDE("plugin_install_guide"),
    PROGRESS("progress"),
    QUESTION("question"),
    SELF_SCAN("self_scan"),
    SOC_MED_TEST("soc_med_test"),
}
