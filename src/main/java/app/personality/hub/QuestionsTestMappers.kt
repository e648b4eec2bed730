/*
 * Maps QuestionsTestType back to the hub's PersonalityTestType, undoing toQuestionsTestType.
 */
package app.personality.hub

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType

internal fun QuestionsTestType.toPersonalityTestType(): PersonalityTestType? = when (this) {
    // Self-scan has no hub test type, so callers must handle null.
    QuestionsTestType.SELF_SCAN -> null
    QuestionsTestType.BIG_FIVE -> PersonalityTestType.PERSONALITY
    QuestionsTestType.LOVE_LANGUAGE -> PersonalityTestType.LOVE_LANGUAGE
    QuestionsTestType.SOCIAL_MEDIA -> PersonalityTestType.SOCIAL
}
