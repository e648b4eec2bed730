/*
 * Translates onboarding data between REST DTOs and persistence models. Incoming questions become
 * stored OnboardingQuestion objects, and stored answers become the request body used to submit
 * them. toOnboardingQuestion drives the incoming path: it hands the content to toQuestionContent,
 * which maps the type string and each option in turn.
 */
package mapping

import ai.elin.app.network.rest.dto.request.SubmitOnboardingAnswersBody
import ai.elin.app.network.rest.dto.response.Content
import ai.elin.app.network.rest.dto.response.Option
import ai.elin.app.network.rest.dto.response.QuestionResponse
import ai.elin.app.persistence.data.model.onboarding.OnboardingAnswer
import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestion
import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestionContent
import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestionOption
import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestionType

object OnboardingMapper {

    fun toQuestionOption(option: Option): OnboardingQuestionOption {
        return OnboardingQuestionOption(
            label = option.label,
            value = option.value
        )
    }

    /**
     * Every input, known or not, yields SINGLE_CHOICE, so the when only names the one supported
     * code.
     */
    fun toQuestionType(type: String): OnboardingQuestionType {
        return when(type) {
            "SINGLE_CHOICE" -> OnboardingQuestionType.SINGLE_CHOICE
            else -> OnboardingQuestionType.SINGLE_CHOICE
        }
    }

    fun toQuestionContent(content: Content) = OnboardingQuestionContent(
        title = content.title,
        text = content.text,
        type = toQuestionType(content.type),
        options = content.options.map { toQuestionOption(it) }
    )

    /**
     * The response id is stored as questionId; type, key, state and timestamp are copied
     * unchanged.
     */
    fun toOnboardingQuestion(question: QuestionResponse) = OnboardingQuestion(
        type = question.type,
        content = toQuestionContent(question.content),
        key = question.key,
        state = question.state,
        timestamp = question.timestamp,
        questionId = question.id
    )

    /**
     * The stored answerId is sent as the body's id.
     */
    fun toSubmitBody(answer: OnboardingAnswer) = SubmitOnboardingAnswersBody(
        id = answer.answerId,
        key = answer.key,
        value = answer.value,
        timestamp = answer.timestamp
    )
}
