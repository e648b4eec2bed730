package repository

/**
 * The personality questions and results kept for the signed-in user.
 */
interface QuestionsRepository {
    suspend fun sync()
    suspend fun reset()
    suspend fun prefetch()
}
