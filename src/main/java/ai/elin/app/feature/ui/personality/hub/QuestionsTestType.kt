package ai.elin.app.feature.ui.personality.hub

import ai.elin.app.android.R

/**
 * The question sets that the test screens show; SELF_SCAN mixes the others.
 */
enum class QuestionsTestType {
    BIG_FIVE,
    LOVE_LANGUAGE,
    SOCIAL_MEDIA,
    SELF_SCAN;

    /** The accent colour of the question screen: the test's own, or the primary action colour for the self-scan. */
    fun getColorResource(): Int = when (this) {
        BIG_FIVE -> PersonalityTestType.PERSONALITY.colorResource
        LOVE_LANGUAGE -> PersonalityTestType.LOVE_LANGUAGE.colorResource
        SOCIAL_MEDIA -> PersonalityTestType.SOCIAL.colorResource
        SELF_SCAN -> R.color.primary_action
    }
}
