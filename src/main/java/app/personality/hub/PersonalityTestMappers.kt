/*
 * Translates the hub's PersonalityTestType into two other enums: the data-layer QuestionGroupType
 * and the QuestionsTestType used by the questions flow. Both mappings cover all three hub types
 * and never return null.
 */
package app.personality.hub

import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType

internal fun PersonalityTestType.toQuestionGroupType(): QuestionGroupType = when (this) {

    PersonalityTestType.PERSONALITY -> QuestionGroupType.BIG_FIVE
    PersonalityTestType.LOVE_LANGUAGE -> QuestionGroupType.LOVE_LANGUAGE
    PersonalityTestType.SOCIAL -> QuestionGroupType.SOC_MED
}

/**
 * The targets differ by enum; for example, SOCIAL becomes SOCIAL_MEDIA here but SOC_MED in
 * toQuestionGroupType.
 */
internal fun PersonalityTestType.toQuestionsTestType() =
    when(this) {
        PersonalityTestType.PERSONALITY -> QuestionsTestType.BIG_FIVE
        PersonalityTestType.LOVE_LANGUAGE -> QuestionsTestType.LOVE_LANGUAGE
        PersonalityTestType.SOCIAL -> QuestionsTestType.SOCIAL_MEDIA
    }
