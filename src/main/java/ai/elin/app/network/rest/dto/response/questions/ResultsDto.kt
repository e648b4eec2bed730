/*
 * Describes a results response for kotlinx.serialization. A top-level results object holds three
 * optional sections (bigfive, lovelang, socmed), each with a completed flag and its own data
 * shape. JSON keys map through SerialName, so renaming an annotated property keeps its key.
 */
package ai.elin.app.network.rest.dto.response.questions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResultsDto(
    val results: ResultsDataDto
) {
    /**
     * Each section defaults to null, so a response that omits its key still decodes, and callers
     * must null-check before reading it.
     */
    @Serializable
    data class ResultsDataDto(
        @SerialName("bigfive")
        val bigFiveResult: BigFiveResultDto? = null,
        @SerialName("lovelang")
        val loveLangResult: LoveLanguageResultDto? = null,
        @SerialName("socmed")
        val socMedResult: SocMedResultDto? = null
    ) {
        /**
         * A bigfive object missing completed or data fails to decode, because neither has a
         * default, while primary_personality may be absent.
         */
        @Serializable
        data class BigFiveResultDto(
            val completed: Boolean,
            val data: ScoresDto,
            @SerialName("primary_personality")
            val primaryPersonality: String? = null
        ) {
            /**
             * The trait values sit one level deeper, at data.scores in the JSON.
             */
            @Serializable
            data class ScoresDto(
                val scores: BigFiveResultDataDto
            )

            @Serializable
            data class BigFiveResultDataDto(
                val openness: DataTypeDto,
                val conscientiousness: DataTypeDto,
                @SerialName("extraversion")
                val extraVersion: DataTypeDto,
                val agreeableness: DataTypeDto,
                val neuroticism: DataTypeDto
            ) {
                /**
                 * normscore and show are required for every trait, and only result may be missing.
                 */
                @Serializable
                data class DataTypeDto(
                    @SerialName("result")
                    val result: String? = null,
                    @SerialName("normscore")
                    val normScore: Int,
                    val show: Boolean
                )
            }
        }

        @Serializable
        data class LoveLanguageResultDto(
            val completed: Boolean,
            val data: LoveLanguageResultDataDto
        ) {
            @Serializable
            data class LoveLanguageResultDataDto(
                @SerialName("primary_style")
                val primaryStyle: String? = null,
                @SerialName("secondary_style")
                val secondaryStyle: String? = null
            )
        }

        /**
         * data is required, but both of its fields default to null, so an empty data object
         * decodes.
         */
        @Serializable
        data class SocMedResultDto(
            val completed: Boolean,
            val data: SocMedResultDataDto
        ) {
            @Serializable
            data class SocMedResultDataDto(
                @SerialName("final_score")
                val finalScore: Float? = null,
                @SerialName("impact_level")
                val impactLevel: String? = null
            )
        }
    }
}
