/*
 * Chooses the questions for a self scan, aiming at a total of five counted questions. When the
 * session is flagged as a plus user, it takes one open love-language and one open social-media
 * question, each only if that test has no answer from the last three months, and pads with open
 * big-five questions. Otherwise it takes open big-five questions only. On both paths, answers from
 * the last three months count toward the five, so fewer open questions come back.
 */
package personality

import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType
import app.date.isWithin3Months
import app.model.question.Question
import app.user.UserPersistenceWrapper
import repository.QuestionsRepository

internal class GetQuestionsForSelfScanUseCase(
    private val repository: QuestionsRepository,
    private val userStore: UserPersistenceWrapper
) : suspend () -> List<Question> {

    companion object {
        private const val SELF_SCAN_BIG_FIVE_COUNT = 5
    }

    // Counts questions that have an answer and a timestamp within the last three months.
    private fun List<Question>.countValidAnswers(): Int = count {
        it.answer != null && it.timestamp?.isWithin3Months() == true
    }

    /**
     * Returns up to needed minus this list's recent valid answers, in list order. For example,
     * needed 5 with 2 recent answers gives the first 3 unanswered questions.
     */
    private fun List<Question>.pickUnanswered(needed: Int): List<Question> {
        if (needed <= 0) return emptyList()
        val actualNeeded = needed - countValidAnswers()
        if (actualNeeded <= 0) return emptyList()
        return filter { it.answer == null }.take(actualNeeded)
    }

    private fun List<Question>.firstUnanswered(): Question? = find { it.answer == null }

    private suspend fun getBigFive(): List<Question> =
        repository.getQuestionGroup(QuestionGroupType.BIG_FIVE).pickUnanswered(SELF_SCAN_BIG_FIVE_COUNT)

    private suspend fun getMixedQuestions(): List<Question> {
        val loveQuestions = repository.getQuestionGroup(QuestionGroupType.LOVE_LANGUAGE)
        val socialQuestions = repository.getQuestionGroup(QuestionGroupType.SOC_MED)
        val bigFiveQuestions = repository.getQuestionGroup(QuestionGroupType.BIG_FIVE)

        val validLoveCount = loveQuestions.countValidAnswers()
        val validSocialCount = socialQuestions.countValidAnswers()

        val currentSet = buildList {
            // Only bring in a test's first unanswered question if none of its questions has a valid answer.
            if (validLoveCount == 0) loveQuestions.firstUnanswered()?.let(::add)
            if (validSocialCount == 0) socialQuestions.firstUnanswered()?.let(::add)
        }

        // Example: no recent love answers (so one love question is added) and two recent social
        // answers give 5 - (1 + 0 + 2) = 2 big-five slots, and pickUnanswered lowers that again by
        // any recent big-five answers.
        val remainingToAdd = SELF_SCAN_BIG_FIVE_COUNT - (currentSet.size + validLoveCount + validSocialCount)
        val bigFivePadding = if (remainingToAdd > 0) {
            bigFiveQuestions.pickUnanswered(remainingToAdd)
        } else {
            emptyList()
        }

        return currentSet + bigFivePadding
    }

    override suspend fun invoke(): List<Question> {
        val currentUser = userStore.getSession()
        return if (currentUser?.isPlusUser == true) getMixedQuestions() else getBigFive()
    }
}
