/*
 * Destinations the personality test screen can request: going back, a result's details, or a test
 * screen for a given test type.
 */
package personality.test

import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType

sealed interface PersonalityNavigation {
    data object NavigateBack : PersonalityNavigation
    data class NavigateToResultDetails(val type: PersonalityResultDetailsDisplayable) : PersonalityNavigation
    data class OpenTestScreen(val testType: QuestionsTestType) : PersonalityNavigation
}
