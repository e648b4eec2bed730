/*
 * Collects the serializable route keys for the personality hub screens: objects mark screens
 * without arguments, and data classes carry the test type or result that the target screen
 * receives.
 */
package ai.elin.app.android.ui.navigation.personality

import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import kotlinx.serialization.Serializable

object PersonalityHubDestination {
    @Serializable
    data object Root

    @Serializable
    data class Results(val type: PersonalityTestType)

    /**
     * The whole result object is serialized into the route, so its type needs a kotlinx
     * serializer.
     */
    @Serializable
    data class ResultDetails(val result: PersonalityResultDetailsDisplayable)

    @Serializable
    data class Questions(val type: QuestionsTestType)

    @Serializable
    data class TestSummary(val type: PersonalityTestType)

    @Serializable
    data object SelfScanCompleted

    @Serializable
    data object SelfScanScreen

    @Serializable
    data object HubHome
}
