/*
 * Turns a question response into its stored entity, nesting content, options and group as entity
 * types. Group values are translated between the two enum sets by an explicit when.
 */
package data.mapper

import ai.elin.app.database.models.questions.OptionItemEntity
import ai.elin.app.database.models.questions.QuestionContentEntity
import ai.elin.app.database.models.questions.QuestionGroupEntity
import ai.elin.app.network.rest.dto.response.questions.QuestionDto
import question.db.QuestionEntity

/**
 * timestamp is stored as epoch milliseconds and answer is widened to Long; both stay null when
 * absent.
 */
fun QuestionDto.toQuestionEntity(): QuestionEntity = QuestionEntity(
    id = id,
    type = type,
    state = state,
    group_prefix = group.toQuestionGroupEntity(),
    group_name = groupName,
    timestamp = timestamp?.toEpochMilliseconds(),
    answer = answer?.toLong(),
    content = content.toQuestionContentEntity()
)

/**
 * Options keep their order, and an empty option list stays empty.
 */
fun QuestionDto.QuestionContentDto.toQuestionContentEntity(): QuestionContentEntity = QuestionContentEntity(
    text = text,
    type = type,
    image = image,
    title = title,
    options = options.map(QuestionDto.QuestionOptionDto::toOptionItemEntity)
)

fun QuestionDto.QuestionOptionDto.toOptionItemEntity(): OptionItemEntity = OptionItemEntity(
    label = label,
    value = value
)

/**
 * The when is exhaustive over the enum, so a new GroupTypeDto constant stops compilation here
 * until it is mapped.
 */
fun QuestionDto.GroupTypeDto.toQuestionGroupEntity(): QuestionGroupEntity = when(this) {
    QuestionDto.GroupTypeDto.SOCIAL_MEDIA -> QuestionGroupEntity.SOCMED
    QuestionDto.GroupTypeDto.BIG_FIVE -> QuestionGroupEntity.BIGFIVE
    QuestionDto.GroupTypeDto.LOVE_LANGUAGE -> QuestionGroupEntity.LOVELANG
}
