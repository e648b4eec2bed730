/*
 * Passes each question request straight through to PersonalityApi and returns the untyped result.
 * The repository holds no state or mapping of its own, so calls reach the API in the order callers
 * make them.
 */
package app.questions

import ai.elin.app.network.rest.dto.request.questions.QuestionsAnswersBodyDto
import ai.elin.app.network.rest.dto.response.questions.QuestionDto
import datasource.QuestionApiDataSource
import network.rest.personality.PersonalityApi

class QuestionApiRepository(
    private val questionsApi: PersonalityApi
) : QuestionApiDataSource {

    override suspend fun fetchQuestionsByType(groupType: QuestionDto.GroupTypeDto): Any {
        return questionsApi.fetchQuestionsByType(groupType)
    }


    override suspend fun fetchGroup(groupId: QuestionDto.GroupTypeDto): Any {
        return questionsApi.fetchGroup(groupId)
    }


    override suspend fun submitAnswers(answers: QuestionsAnswersBodyDto): Any {
        // The answers body is passed as the API's named body argument.
        return questionsApi.submitAnswers(body =answers)
    }

    override suspend fun fetchGroupById(groupId: String): Any {
        return questionsApi.fetchGroupById(groupId)
    }
}
