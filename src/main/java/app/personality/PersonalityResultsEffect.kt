package app.personality

import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable

/** Back to the screen that opened the results, or the details of one result. */
sealed interface PersonalityResultsEffect {
    data object NavigateBack : PersonalityResultsEffect
    data class ViewMore(val displayable: PersonalityResultDetailsDisplayable) : PersonalityResultsEffect
}
