/*
 * Exposes the repository's question lookup for a given group type as a suspend function, passing
 * the type through and returning the repository's list as is.
 */
package personality

import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType
import app.model.question.Question
import repository.QuestionsRepository

internal class QuestionGroupProvider(private val questionsRepository: QuestionsRepository) : suspend (QuestionGroupType) -> List<Question> {
    override suspend fun invoke(type: QuestionGroupType): List<Question> = questionsRepository.getQuestionGroup(type)
}
