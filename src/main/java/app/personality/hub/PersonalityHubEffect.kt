/*
 * Effects for the personality hub UI: show a chosen test type, the self-scan, or its answered
 * view.
 */
package app.personality.hub

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType

sealed interface PersonalityHubEffect {
    data class ShowPersonalityTest(val type: PersonalityTestType) : PersonalityHubEffect
    data object ShowSelfScan : PersonalityHubEffect
    data object ShowSelfScanAnswered : PersonalityHubEffect
}
