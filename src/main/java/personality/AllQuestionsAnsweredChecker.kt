/*
 * True when each question the repository returns for a null group has an answer; an empty list
 * gives true.
 */
package personality

import repository.QuestionsRepository

internal class AllQuestionsAnsweredChecker(private val repository: QuestionsRepository) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean =
        repository.getQuestionGroup(null).all { it.answer != null }
}
