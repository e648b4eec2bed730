package personality

import usecase.FlowUseCase
import v1.PersonalityRepository

class ObservePersonalityResultsUseCase(
    private val repository: PersonalityRepository,
) : FlowUseCase<Unit, Results?>() {

    /**
     * Forwards the repository stream as is, so collectors receive null results too.
     */
    override fun execute(args: Unit) = repository.observeResults()
}
