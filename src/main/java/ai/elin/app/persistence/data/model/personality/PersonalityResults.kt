/*
 * Holds a personality type label plus three nested result records as plain data, each of them
 * nullable. Every nested class carries its own @Serializable so kotlinx.serialization can encode
 * and decode the whole tree together.
 */
package ai.elin.app.persistence.data.model.personality

import kotlinx.serialization.Serializable

@Serializable
data class PersonalityResults(
    val personalityType: String?,
    val loveLanguageResult: LoveLanguageResult?,
    val socMedResult: SocMedResult?,
    val bigFiveResult: BigFiveResult?,
) {
    @Serializable
    data class LoveLanguageResult(
        val primaryStyle: String?,
        val secondaryStyle: String?,
        val completed: Boolean,
    )

    @Serializable
    data class SocMedResult(
        val score: Float?,
        val impactLevel: String?,
        val completed: Boolean,
    )

    /**
     * Unlike the sibling results, all five trait entries are non-null, so each needs a value even
     * when completed is false.
     */
    @Serializable
    data class BigFiveResult(
        val completed: Boolean,
        val openness: BigFiveResultData,
        val conscientiousness: BigFiveResultData,
        val extraversion: BigFiveResultData,
        val agreeableness: BigFiveResultData,
        val neuroticism: BigFiveResultData,
    ) {
        /**
         * The score is a non-null Int, while the result text may be null.
         */
        @Serializable
        data class BigFiveResultData (
            val show: Boolean,
            val score: Int,
            val result: String?,
        )
    }
}
