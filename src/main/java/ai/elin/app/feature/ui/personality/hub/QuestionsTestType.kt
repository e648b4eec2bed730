package ai.elin.app.feature.ui.personality.hub

/**
 * The question sets that the test screens show; SELF_SCAN mixes the others.
 */
enum class QuestionsTestType {
    BIG_FIVE,
    LOVE_LANGUAGE,
    SOCIAL_MEDIA,
    SELF_SCAN,
}
