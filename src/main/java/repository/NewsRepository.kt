package repository

/**
 * The news feed and the news alert kept for the signed-in user.
 */
interface NewsRepository {
    suspend fun updateNewsAlert(isActive: Boolean)
    suspend fun refreshNews()
}
