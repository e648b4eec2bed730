/*
 * Declares a sealed, serializable contract: each personality result detail exposes title,
 * description and tip text as InputError values.
 */
package ai.elin.app.feature.data.model.domain.questions

import app.resources.InputError
import kotlinx.serialization.Serializable

@Serializable
sealed interface PersonalityResultDetailsDisplayable {

    val detailDescription: InputError
    val detailTitle: InputError
    val tipForYouText: InputError
}
