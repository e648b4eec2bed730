/*
 * Applies a chosen language and then refreshes data: it logs the selection, stores the language,
 * then runs the question, onboarding and news syncs one after another.
 */
package app.bootstrap2

import ai.elin.app.util.domain.AcceptedLanguage
import app.analytics.EventLogger
import app.news.NewsAlertSync
import personality.UserQuestionsSync
import app.session.OnboardingQuestionsLoader
import localization.LanguageHolder

class StartupInitializer(
    private val fetchNewsFeedUseCase: NewsAlertSync,
    private val fetchOnboardingDataUseCase: OnboardingQuestionsLoader,
    private val fetchQuestionsUseCase: UserQuestionsSync,
    private val localeProvider: LanguageHolder,
) : suspend (AcceptedLanguage) -> Unit {
    suspend fun initialize(language: AcceptedLanguage) {
        EventLogger.log(EventLogger.Event.LanguageSelected(language.value))
        // Stored before any sync starts; each sync is awaited in turn, so an exception stops the
        // later ones.
        localeProvider.setAppLanguage(language)
        fetchQuestionsUseCase()
        fetchOnboardingDataUseCase()
        fetchNewsFeedUseCase(true)
    }

    /**
     * Lets callers use the initializer as a function.
     */
    override suspend fun invoke(language: AcceptedLanguage) {
        initialize(language)
    }
}
