/*
 * Lists the parameter keys as enum constants. Each parameterName is the constant's name in lower
 * case, but renaming a constant does not change that key; parameterName has to be edited
 * separately.
 */
package ai.elin.app.feature.analytics

/**
 * The keys of the parameters sent with a click event; see toParameters.
 */
enum class EventsParameters(val parameterName: String) {
    APP_FEEDBACK_TYPE("app_feedback_type"),
    MESSAGE_ORDER("message_order"),
    MISSION_NAME("mission_name"),
    MISSION_TASK_NAME("mission_task_name"),
    MOOD_TYPE("mood_type"),
    NEWS_ID("news_id"),
    NEWS_TITLE("news_title"),
    NOTIFICATION_ID("notification_id"),
    PAYWALL_OPENED_FROM("paywall_opened_from"),
    QUESTION_ANSWER("question_answer"),
    QUESTION_ANSWERED("question_answered"),
    QUESTION_ID("question_id"),
    REACTION("reaction"),
    SIGN_IN_METHOD("sign_in_method"),
    TEST_TYPE("test_type"),
    TIME_SPENT("time_spent"),
}
