/*
 * Converts question and personality-result data between database entities, REST DTOs, persistence
 * models and domain types. Stored QuestionEntity rows become Question objects through
 * toQuestionGroup, and answers go out as a QuestionsAnswersBodyDto. toPersonalityResults and its
 * per-section mappers turn the results DTO into PersonalityResults, and the toXQuestionResult
 * methods later turn those persisted results into QuestionResult values. Group types move across
 * three enums through exhaustive whens without an else, so adding a constant to any of them
 * requires a matching update here.
 */
package mapping

import kotlinx.datetime.Instant
import util.ListHelper
import ai.elin.app.database.models.questions.OptionItemEntity
import ai.elin.app.database.models.questions.QuestionGroupEntity
import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType
import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.data.model.domain.questions.QuestionResult.BigFive
import ai.elin.app.network.rest.dto.request.questions.QuestionAnswersDto
import ai.elin.app.network.rest.dto.request.questions.QuestionsAnswersBodyDto
import ai.elin.app.network.rest.dto.response.questions.QuestionDto
import ai.elin.app.network.rest.dto.response.questions.ResultsDto
import ai.elin.app.persistence.data.model.personality.PersonalityResults
import ai.elin.app.persistence.data.model.selfscan.QuestionAnswer
import app.model.question.Question
import question.db.QuestionEntity

object QuestionMapper {
    /**
     * List order is preserved, and each row is mapped independently through toQuestionGroup.
     */
    fun toQuestionGroups(list: List<QuestionEntity>): List<Question> {
        return list.map(QuestionMapper::toQuestionGroup)
    }

    /**
     * Each answer keeps its id, value and timestamp, and the answers keep their order.
     */
    fun toAnswersBody(answers: List<QuestionAnswer>): QuestionsAnswersBodyDto {
        return QuestionsAnswersBodyDto(
            answers = answers.map(QuestionMapper::toAnswerDto)
        )
    }

    /**
     * There is no else branch, so a new QuestionGroupEntity constant will not compile until it is
     * mapped here; toGroupEntity is the exact inverse.
     */
    fun toGroupType(entity: QuestionGroupEntity): QuestionGroupType {
        return when(entity) {
            QuestionGroupEntity.BIGFIVE -> QuestionGroupType.BIG_FIVE
            QuestionGroupEntity.SOCMED -> QuestionGroupType.SOC_MED
            QuestionGroupEntity.LOVELANG -> QuestionGroupType.LOVE_LANGUAGE
        }
    }

    fun toOptionItem(entity: OptionItemEntity): Question.Option2 {
        return Question.Option2(
            label = entity.label,
            value = entity.value
        )
    }

    fun toAnswerDto(answer: QuestionAnswer): QuestionAnswersDto {
        return QuestionAnswersDto(
            id = answer.id,
            value = answer.value,
            timestamp = answer.timestamp
        )
    }

    fun toGroupEntity(type: QuestionGroupType): QuestionGroupEntity {
        return when(type) {
            QuestionGroupType.BIG_FIVE -> QuestionGroupEntity.BIGFIVE
            QuestionGroupType.SOC_MED -> QuestionGroupEntity.SOCMED
            QuestionGroupType.LOVE_LANGUAGE -> QuestionGroupEntity.LOVELANG
        }
    }

    /**
     * The DTO names the SOC_MED group SOCIAL_MEDIA, so this mapping is not name-for-name.
     */
    fun toGroupTypeDto(type: QuestionGroupType): QuestionDto.GroupTypeDto {
        return when(type) {
            QuestionGroupType.BIG_FIVE -> QuestionDto.GroupTypeDto.BIG_FIVE
            QuestionGroupType.LOVE_LANGUAGE -> QuestionDto.GroupTypeDto.LOVE_LANGUAGE
            QuestionGroupType.SOC_MED -> QuestionDto.GroupTypeDto.SOCIAL_MEDIA
        }
    }

    /**
     * A null result, or one where isBigFiveEmpty holds, yields NoResult; otherwise a BigFive is
     * built from the five traits, with openness labelled CURIOSITY, conscientiousness STRUCTURE
     * and neuroticism EMOTIONAL_RESPONSE.
     */
    fun toBigFiveQuestionResult(result: PersonalityResults.BigFiveResult?): QuestionResult{
        // Passing this check means at least one of the five traits has show set to true.
        return if(result == null || isBigFiveEmpty(result = result)) {
            QuestionResult.NoResult
        } else {
            // Each trait is first converted with toBigFiveTraitResult and then handed to
            // ListHelper.addIf with it.show as the condition; the calls run in the fixed order
            // openness, conscientiousness, extraversion, agreeableness, neuroticism.
            val values = ArrayList<BigFive.BigFiveTraitResult>().apply {
                ListHelper.addIf(
                    list = this,
                    element = toBigFiveTraitResult(
                        data = result.openness,
                        trait = BigFive.Trait.CURIOSITY
                    ),
                    condition = { it.show }
                )
                ListHelper.addIf(
                    list = this,
                    element = toBigFiveTraitResult(
                        data = result.conscientiousness,
                        trait = BigFive.Trait.STRUCTURE
                    ),
                    condition = { it.show }
                )
                ListHelper.addIf(
                    list = this,
                    element = toBigFiveTraitResult(
                        data = result.extraversion,
                        trait = BigFive.Trait.EXTRAVERSION
                    ),
                    condition = { it.show }
                )
                ListHelper.addIf(
                    list = this,
                    element = toBigFiveTraitResult(
                        data = result.agreeableness,
                        trait = BigFive.Trait.AGREEABLENESS
                    ),
                    condition = { it.show }
                )
                ListHelper.addIf(
                    list = this,
                    element = toBigFiveTraitResult(
                        data = result.neuroticism,
                        trait = BigFive.Trait.EMOTIONAL_RESPONSE
                    ),
                    condition = { it.show }
                )
            }
            // isText takes the stored completed flag.
            BigFive(
                isText = result.completed,
                results = values
            )
        }
    }

    fun toLoveLanguageQuestionResult(result: PersonalityResults.LoveLanguageResult?): QuestionResult {
        // Presence is decided by the primary style alone; a null or unrecognised secondary style
        // still produces a LoveLanguage result, with secondType null through toLoveLanguageType.
        return if(result == null || result.primaryStyle.isNullOrEmpty()) {
            QuestionResult.NoResult
        } else {
            QuestionResult.LoveLanguage(
                isText = result.completed,
                firstType = toLoveLanguageType(result.primaryStyle),
                secondType = toLoveLanguageType(result.secondaryStyle)
            )
        }
    }

    fun toSocMedQuestionResult(result: PersonalityResults.SocMedResult?): QuestionResult {
        // Presence is decided by impactLevel; a null score becomes 0f, and an unknown level falls
        // to DF, so "balanced" with a null score gives type DF and score 0f.
        return if(result == null || result.impactLevel.isNullOrEmpty()) {
            QuestionResult.NoResult
        } else {
            QuestionResult.SocMed(
                isText = result.completed,
                score = result.score ?: 0f,
                type = when(result.impactLevel) {
                    "mostly_in_sync" -> QuestionResult.SocMed.Type.MIS
                    "screen_overload" -> QuestionResult.SocMed.Type.SO
                    "digital_flow" -> QuestionResult.SocMed.Type.DF
                    "time_for_reset" -> QuestionResult.SocMed.Type.TFR
                    else -> QuestionResult.SocMed.Type.DF
                }
            )
        }
    }

    /**
     * The answer is converted with toInt() and the timestamp is converted to Long and read as
     * epoch milliseconds; both stay null when absent. group_prefix selects the group type through
     * toGroupType.
     */
    fun toQuestionGroup(question: QuestionEntity): Question {
        return Question(
            id = question.id,
            groupType = toGroupType(question.group_prefix),
            answer = question.answer?.toInt(),
            title = question.content.text,
            timestamp = question.timestamp?.let { Instant.fromEpochMilliseconds(it.toLong()) },
            options = question.content.options.map(QuestionMapper::toOptionItem)
        )
    }

    /**
     * The DTO's normScore is stored as score, while show and the result label are copied
     * unchanged.
     */
    fun toBigFiveResultData(dto: ResultsDto.ResultsDataDto.BigFiveResultDto.BigFiveResultDataDto.DataTypeDto): PersonalityResults.BigFiveResult.BigFiveResultData {
        return PersonalityResults.BigFiveResult.BigFiveResultData(
            show = dto.show,
            score = dto.normScore,
            result = dto.result
        )
    }

    /**
     * The result labels high, low and medium map to HIGH, LOW and MED, and any other label maps to
     * LOW. show and score are copied, and the trait comes from the caller rather than from the
     * data.
     */
    fun toBigFiveTraitResult(
        data: PersonalityResults.BigFiveResult.BigFiveResultData,
        trait: QuestionResult.BigFive.Trait
    ): QuestionResult.BigFive.BigFiveTraitResult {
        return BigFive.BigFiveTraitResult(
            show = data.show,
            type = when(data.result) {
                "high" -> BigFive.ResultType.HIGH
                "low" -> BigFive.ResultType.LOW
                "medium" -> BigFive.ResultType.MED
                else -> BigFive.ResultType.LOW
            },
            score = data.score,
            trait = trait
        )
    }

    /**
     * Each of the five score entries goes through toBigFiveResultData; the DTO's extraVersion
     * field feeds extraversion.
     */
    fun toBigFiveResult(dto: ResultsDto.ResultsDataDto.BigFiveResultDto): PersonalityResults.BigFiveResult {
        return PersonalityResults.BigFiveResult(
            completed = dto.completed,
            openness = toBigFiveResultData(dto.data.scores.openness),
            conscientiousness = toBigFiveResultData(dto.data.scores.conscientiousness),
            extraversion = toBigFiveResultData(dto.data.scores.extraVersion),
            agreeableness = toBigFiveResultData(dto.data.scores.agreeableness),
            neuroticism = toBigFiveResultData(dto.data.scores.neuroticism)
        )
    }

    /**
     * Both styles stay raw strings here, and toLoveLanguageType interprets them only when a
     * QuestionResult is built.
     */
    fun toLoveLanguageResult(dto: ResultsDto.ResultsDataDto.LoveLanguageResultDto): PersonalityResults.LoveLanguageResult {
        return PersonalityResults.LoveLanguageResult(
            primaryStyle = dto.data.primaryStyle,
            secondaryStyle = dto.data.secondaryStyle,
            completed = dto.completed
        )
    }

    /**
     * finalScore becomes score, and impactLevel is kept as a raw string that
     * toSocMedQuestionResult interprets later.
     */
    fun toSocMedResult(dto: ResultsDto.ResultsDataDto.SocMedResultDto): PersonalityResults.SocMedResult {
        return PersonalityResults.SocMedResult(
            score = dto.data.finalScore,
            impactLevel = dto.data.impactLevel,
            completed = dto.completed
        )
    }

    /**
     * Returns null for a null or unrecognised style, which leaves it to the caller to decide what
     * a missing type means.
     */
    fun toLoveLanguageType(style: String?): QuestionResult.LoveLanguage.Type? {
        return when(style) {
            "shared_moments" -> QuestionResult.LoveLanguage.Type.SHMO
            "thoughtful_gestures" -> QuestionResult.LoveLanguage.Type.THGE
            "encouraging_words" -> QuestionResult.LoveLanguage.Type.ENWO
            "practical_support" -> QuestionResult.LoveLanguage.Type.PRSU
            "physical_connection" -> QuestionResult.LoveLanguage.Type.PHCO
            else -> null
        }
    }

    /**
     * True only when all five traits have show false, so a single shown trait makes it false.
     */
    fun isBigFiveEmpty(result: PersonalityResults.BigFiveResult): Boolean {
        return !result.openness.show
                && !result.conscientiousness.show
                && !result.neuroticism.show
                && !result.agreeableness.show
                && !result.extraversion.show
    }

    /**
     * Each section is converted only when present. personalityType comes from the big five section,
     * so it is null whenever that section is absent.
     */
    fun toPersonalityResults(dto: ResultsDto): PersonalityResults {
        return PersonalityResults(
            personalityType = dto.results.bigFiveResult?.primaryPersonality,
            loveLanguageResult = dto.results.loveLangResult?.let(QuestionMapper::toLoveLanguageResult),
            socMedResult = dto.results.socMedResult?.let(QuestionMapper::toSocMedResult),
            bigFiveResult = dto.results.bigFiveResult?.let(QuestionMapper::toBigFiveResult)
        )
    }
}
