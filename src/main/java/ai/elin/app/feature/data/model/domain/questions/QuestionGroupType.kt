package ai.elin.app.feature.data.model.domain.questions

/**
 * The question groups of the personality tests.
 */
enum class QuestionGroupType {
    BIG_FIVE,
    LOVE_LANGUAGE,
    SOC_MED,
}
