/*
 * One entry per hub test, holding every resource id the hub and test screens draw for it;
 * QuestionsTestType takes its accent colour from colorResource here.
 */
package ai.elin.app.feature.ui.personality.hub

import ai.elin.app.android.R

/**
 * The three personality tests of the hub, with the label, art and colour each screen shows for
 * them (resource ids in R).
 */
enum class PersonalityTestType(
    val title: Int,
    val description: Int,
    val icon: Int,
    val headerIcon: Int,
    val colorResource: Int,
    val emptyStateTitle: Int,
    val emptyStateDescription: Int,
    val emptyStateIcon: Int,
) {
    /**
     * icon, headerIcon and emptyStateIcon point to the same drawable, and the empty-state texts
     * are shared by all three tests.
     */
    PERSONALITY(
        R.string.test_big_five_title,
        R.string.test_big_five_description,
        R.drawable.test_big_five_icon,
        R.drawable.test_big_five_icon,
        R.color.big_five_primary,
        R.string.test_results_empty_title,
        R.string.test_results_empty_description,
        R.drawable.test_big_five_icon,
    ),
    /**
     * Only its title, description, art and colour differ from the other tests.
     */
    LOVE_LANGUAGE(
        R.string.test_love_language_title,
        R.string.test_love_language_description,
        R.drawable.test_love_language_icon,
        R.drawable.test_love_language_icon,
        R.color.love_language_primary,
        R.string.test_results_empty_title,
        R.string.test_results_empty_description,
        R.drawable.test_love_language_icon,
    ),
    /**
     * QuestionsTestType.SOCIAL_MEDIA reads its accent colour from this entry.
     */
    SOCIAL(
        R.string.test_social_media_title,
        R.string.test_social_media_description,
        R.drawable.test_social_media_icon,
        R.drawable.test_social_media_icon,
        R.color.social_media_primary,
        R.string.test_results_empty_title,
        R.string.test_results_empty_description,
        R.drawable.test_social_media_icon,
    ),
}
