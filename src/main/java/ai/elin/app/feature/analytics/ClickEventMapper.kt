package ai.elin.app.feature.analytics

/**
 * Builds the analytics parameters for one click event, keyed by the parameterName of an
 * EventsParameters entry. Any subtype without its own branch falls to else and yields an empty
 * map. A new ClickEvent therefore compiles but sends no parameters until it gets a branch here.
 * Values are passed in three forms: some as they are, some through toString() and some through
 * name. Question.Viewed, News.Opened, Home.NewsItemClicked, Mission.TaskCompleted and Chat.Reaction
 * each send two keys, Feedback.Dismissed sends none, and every other branch sends one.
 */
fun ClickEvent.toParameters(): Map<String, Any> = when (val event = this) {
    is ClickEvent.Test.Started -> mapOf(EventsParameters.TEST_TYPE.parameterName to event.value)
    is ClickEvent.Test.Finished -> mapOf(EventsParameters.TEST_TYPE.parameterName to event.value)
    is ClickEvent.Mood.Selected -> mapOf(EventsParameters.MOOD_TYPE.parameterName to event.value.toString())
    is ClickEvent.Question.Answered -> mapOf(EventsParameters.QUESTION_ANSWERED.parameterName to event.value.toString())
    is ClickEvent.Question.Viewed -> mapOf(
        EventsParameters.QUESTION_ID.parameterName to event.id,
        EventsParameters.QUESTION_ANSWER.parameterName to event.value.toString()
    )

    is ClickEvent.News.Opened -> mapOf(
        EventsParameters.NEWS_ID.parameterName to event.value.toString(),
        EventsParameters.NEWS_TITLE.parameterName to event.title
    )

    is ClickEvent.Reading.TimeSpent -> mapOf(EventsParameters.TIME_SPENT.parameterName to event.value)
    is ClickEvent.Chat.TimeSpent -> mapOf(EventsParameters.TIME_SPENT.parameterName to event.value)
    is ClickEvent.Mission.Started -> mapOf(EventsParameters.MISSION_NAME.parameterName to event.value)
    is ClickEvent.Mission.Completed -> mapOf(EventsParameters.MISSION_NAME.parameterName to event.value)
    is ClickEvent.Mission.TaskCompleted -> mapOf(
        EventsParameters.MISSION_NAME.parameterName to event.value,
        EventsParameters.MISSION_TASK_NAME.parameterName to event.task
    )

    is ClickEvent.Feedback.Submitted -> mapOf(EventsParameters.APP_FEEDBACK_TYPE.parameterName to event.value.toString())
    is ClickEvent.Feedback.Dismissed -> mapOf()
    is ClickEvent.Feedback.Rated -> mapOf(EventsParameters.APP_FEEDBACK_TYPE.parameterName to event.value.toString())
    is ClickEvent.Feedback.Commented -> mapOf(EventsParameters.APP_FEEDBACK_TYPE.parameterName to event.value.toString())
    is ClickEvent.Chat.Reaction -> mapOf(
        EventsParameters.REACTION.parameterName to event.reaction.toString(),
        EventsParameters.MESSAGE_ORDER.parameterName to event.value.toString()
    )

    is ClickEvent.Home.FeedbackSent -> mapOf(EventsParameters.APP_FEEDBACK_TYPE.parameterName to event.value.toString())
    is ClickEvent.Home.FeedbackShown -> mapOf(EventsParameters.APP_FEEDBACK_TYPE.parameterName to event.value.toString())
    is ClickEvent.Home.MoodChanged -> mapOf(EventsParameters.MOOD_TYPE.parameterName to event.value.toString())
    is ClickEvent.Home.NewsItemClicked -> mapOf(
        EventsParameters.NEWS_ID.parameterName to event.value.toString(),
        EventsParameters.NEWS_TITLE.parameterName to event.title
    )

    is ClickEvent.Login.Completed -> mapOf(EventsParameters.SIGN_IN_METHOD.parameterName to event.value.name)
    is ClickEvent.Login.Started -> mapOf(EventsParameters.SIGN_IN_METHOD.parameterName to event.value.name)
    is ClickEvent.Notification.Received -> mapOf(EventsParameters.NOTIFICATION_ID.parameterName to event.value)
    is ClickEvent.Paywall.Open -> mapOf(EventsParameters.PAYWALL_OPENED_FROM.parameterName to event.openFrom.name)
    else -> mapOf()
}
