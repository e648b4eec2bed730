package personality

import usecase.FlowUseCase
import ai.elin.app.feature.ui.personality.hub.PersonalityType
import datasource.QuestionDataSource

class ObservePersonalityResultsUseCase(
    private val repository: QuestionDataSource,
) : FlowUseCase<Unit, PersonalityType>() {

    /**
     * Forwards the repository stream as is: WITHOUT while no personality type is stored.
     */
    override fun execute(args: Unit) = repository.observeResults()
}
