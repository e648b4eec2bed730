/*
 * Fetches questions from the repository only when the user store returns a session; with no
 * session it returns without any repository call.
 */
package personality

import app.user.UserPersistenceWrapper
import repository.QuestionsRepository

class UserQuestionsSync(
    private val userStore: UserPersistenceWrapper,
    private val repository: QuestionsRepository
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Sync only when a user session exists
        userStore.getSession() ?: return
        repository.fetchQuestions()
    }
}
