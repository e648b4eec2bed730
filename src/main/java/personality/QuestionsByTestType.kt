/*
 * Maps each test type to its question list. The three plain test types each read their matching
 * repository group in full. The self scan type goes to GetQuestionsForSelfScanUseCase, which
 * builds a small set drawn from several groups instead.
 */
package personality

import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import app.model.question.Question
import repository.QuestionsRepository

internal class QuestionsByTestType(
    private val questionsRepository: QuestionsRepository,
    private val getQuestionsForSelfScanUseCase: GetQuestionsForSelfScanUseCase,
) : suspend (QuestionsTestType) -> List<Question> {
    override suspend fun invoke(type: QuestionsTestType): List<Question> {
        return when (type) {
            QuestionsTestType.BIG_FIVE -> questionsRepository.getQuestionGroup(QuestionGroupType.BIG_FIVE)
            QuestionsTestType.LOVE_LANGUAGE -> questionsRepository.getQuestionGroup(QuestionGroupType.LOVE_LANGUAGE)
            QuestionsTestType.SOCIAL_MEDIA -> questionsRepository.getQuestionGroup(QuestionGroupType.SOC_MED)
            QuestionsTestType.SELF_SCAN -> getQuestionsForSelfScanUseCase()
        }
    }
}
