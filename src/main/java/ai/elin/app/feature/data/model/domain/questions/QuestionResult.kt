/*
 * Each test's result is its own case of one sealed interface, so a when over it can be exhaustive,
 * with NoResult until the test has one. Every case carries isText next to its data. Its fixed
 * content sits in nested enums whose entries hold resource ids and, where present, a colour.
 * LoveLanguage.Type and SocMed both implement PersonalityResultDetailsDisplayable, so one details
 * screen reads detailTitle, detailDescription and tipForYouText the same way from either.
 */
package ai.elin.app.feature.data.model.domain.questions

import ai.elin.app.android.R
import kotlinx.serialization.Serializable

/**
 * The result of one personality test as the screens show it; NoResult until the test has one.
 * Texts and art are resource ids in R; colours are ARGB values.
 */
sealed interface QuestionResult {

    /**
     * An object, so every empty result is the same instance and compares equal.
     */
    data object NoResult : QuestionResult

    /** The visible Big Five traits, in the order the mapper adds them. */
    data class BigFive(val isText: Boolean, val results: List<BigFiveTraitResult>) : QuestionResult {

        /** [score] is the trait's norm score, 0 to 100. */
        data class BigFiveTraitResult(val show: Boolean, val type: ResultType, val score: Int, val trait: Trait) {
            /**
             * The label follows the level, while the description below follows only the trait, so
             * a HIGH and a LOW score of one trait show the same description.
             */
            val label: Int get() = type.label
            val description: Int get() = trait.traitDescription
        }

        enum class ResultType(val label: Int) {
            HIGH(R.string.big_five_level_high),
            MED(R.string.big_five_level_medium),
            LOW(R.string.big_five_level_low),
        }

        /**
         * Each trait has its own opaque ARGB colour (alpha byte 0xFF) next to its title and
         * description strings.
         */
        enum class Trait(val traitTitle: Int, val traitDescription: Int, val traitColor: Long) {
            CURIOSITY(R.string.big_five_curiosity_title, R.string.big_five_curiosity_description, 0xFF1E88E5),
            STRUCTURE(R.string.big_five_structure_title, R.string.big_five_structure_description, 0xFF3949AB),
            EXTRAVERSION(R.string.big_five_extraversion_title, R.string.big_five_extraversion_description, 0xFFFB8C00),
            AGREEABLENESS(R.string.big_five_agreeableness_title, R.string.big_five_agreeableness_description, 0xFF43A047),
            EMOTIONAL_RESPONSE(R.string.big_five_emotional_response_title, R.string.big_five_emotional_response_description, 0xFF8E24AA),
        }
    }

    /** Either type is null when its style is missing or not recognised. */
    data class LoveLanguage(val isText: Boolean, val firstType: Type?, val secondType: Type?) : QuestionResult {

        /**
         * Serialized by entry name, so renaming an entry changes the value it encodes to and
         * decodes from.
         */
        @Serializable
        enum class Type(
            val icon: Int,
            val title: Int,
            val description: Int,
            override val tipForYouText: Int,
        ) : PersonalityResultDetailsDisplayable {
            /**
             * All five entries share one icon drawable; only their strings differ.
             */
            SHMO(R.drawable.love_language_icon, R.string.love_language_shared_moments_title, R.string.love_language_shared_moments_description, R.string.love_language_shared_moments_tip),
            THGE(R.drawable.love_language_icon, R.string.love_language_thoughtful_gestures_title, R.string.love_language_thoughtful_gestures_description, R.string.love_language_thoughtful_gestures_tip),
            ENWO(R.drawable.love_language_icon, R.string.love_language_encouraging_words_title, R.string.love_language_encouraging_words_description, R.string.love_language_encouraging_words_tip),
            PRSU(R.drawable.love_language_icon, R.string.love_language_practical_support_title, R.string.love_language_practical_support_description, R.string.love_language_practical_support_tip),
            PHCO(R.drawable.love_language_icon, R.string.love_language_physical_connection_title, R.string.love_language_physical_connection_description, R.string.love_language_physical_connection_tip);

            /**
             * The details interface's title and description forward to this entry's own strings;
             * tipForYouText is the constructor property itself.
             */
            override val detailTitle: Int get() = title
            override val detailDescription: Int get() = description
        }
    }

    /** [score] runs from 0 to 10; [progress] is the same as a fraction. */
    @Serializable
    data class SocMed(val isText: Boolean, val score: Float, val type: Type) : QuestionResult, PersonalityResultDetailsDisplayable {

        /**
         * Not clamped: a score of 7.5 gives 0.75, and a score above 10 would give more than 1.
         */
        val progress: Float get() = score / 10f

        /**
         * Details texts come from the type, not from the score, so two results of one type show
         * the same details.
         */
        override val detailTitle: Int get() = type.title
        override val detailDescription: Int get() = type.description
        override val tipForYouText: Int get() = type.tip

        /**
         * Each type pairs its three strings with an opaque ARGB colour.
         */
        enum class Type(val title: Int, val description: Int, val tip: Int, val color: Long) {
            MIS(R.string.social_media_mostly_in_sync_title, R.string.social_media_mostly_in_sync_description, R.string.social_media_mostly_in_sync_tip, 0xFF7CB342),
            SO(R.string.social_media_screen_overload_title, R.string.social_media_screen_overload_description, R.string.social_media_screen_overload_tip, 0xFFFB8C00),
            DF(R.string.social_media_digital_flow_title, R.string.social_media_digital_flow_description, R.string.social_media_digital_flow_tip, 0xFF43A047),
            TFR(R.string.social_media_time_for_reset_title, R.string.social_media_time_for_reset_description, R.string.social_media_time_for_reset_tip, 0xFFE53935),
        }
    }
}
