/*
 * Registers the personality feature's Koin bindings: three repositories as single instances bound
 * to their interfaces, the use cases and helpers as factories, and the view models. Because the
 * repositories are singletons, every consumer of PersonalityStore, QuestionDataSource or
 * QuestionsRepository shares one instance and its state, while each factory injection builds a new
 * helper. Four view models take a runtime parameter that the caller must supply through
 * parametersOf when requesting them, and get() resolves the rest.
 */
package app.personality

import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import app.paywall.PersonalitySelfScanCompletedViewModel
import app.paywall.PersonalitySelfScanViewModel
import app.personality.hub.PersonalityHubViewModel
import app.personality.store.PersonalityRepository
import app.personality.store.PersonalityStore
import app.personality.test2.TestQuestionsViewModel
import app.personalityresult.PersonalityResultDetailsViewModel
import app.questions.QuestionRepository
import datasource.QuestionDataSource
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import personality.AllQuestionsAnsweredChecker
import personality.AnswersResetter
import personality.AnswersSaver
import personality.ClearPersonalityUseCase
import personality.CompletionPercentCalculator
import personality.GetQuestionsForSelfScanUseCase
import personality.LoadPersonalityUseCase
import personality.ObservePersonalityResultsUseCase
import personality.QuestionGroupProvider
import personality.QuestionsByTestType
import personality.QuestionsPrefetcher
import personality.SavePersonalityResultsUseCase
import personality.SavePersonalityTestUseCase
import personality.TestResultsProvider
import personality.UserQuestionsSync
import personality.test.PersonalityTestViewModel
import repository.QuestionRepositoryImpl
import repository.QuestionsRepository

/** The personality hub: its stores, use cases and view models. */
val personalityModule = module {
    // bind adds the interface as a second key, so asking for either the concrete class or the
    // interface returns the same single instance.
    singleOf(::PersonalityRepository) bind PersonalityStore::class
    singleOf(::QuestionRepository) bind QuestionDataSource::class
    singleOf(::QuestionRepositoryImpl) bind QuestionsRepository::class


    // factoryOf builds a fresh instance on every injection, and Koin resolves its constructor
    // parameters from the registered definitions.
    factoryOf(::AllQuestionsAnsweredChecker)
    factoryOf(::AnswersResetter)
    factoryOf(::AnswersSaver)
    factoryOf(::ClearPersonalityUseCase)
    factoryOf(::CompletionPercentCalculator)
    factoryOf(::GetQuestionsForSelfScanUseCase)
    factoryOf(::LoadPersonalityUseCase)
    factoryOf(::ObservePersonalityResultsUseCase)
    factoryOf(::QuestionGroupProvider)
    factoryOf(::QuestionsByTestType)
    factoryOf(::QuestionsPrefetcher)
    factoryOf(::SavePersonalityResultsUseCase)
    factoryOf(::SavePersonalityTestUseCase)
    factoryOf(::TestResultsProvider)
    factoryOf(::UserQuestionsSync)

    viewModelOf(::PersonalityHubViewModel)
    viewModelOf(::PersonalitySelfScanViewModel)
    viewModelOf(::PersonalitySelfScanCompletedViewModel)
    // The destructured type must come from the caller, e.g. parametersOf(type), and the five get()
    // calls are resolved by type in constructor order.
    viewModel { (type: PersonalityTestType) ->
        PersonalityTestViewModel(type, get(), get(), get(), get(), get())
    }
    // Here the test type is the fourth constructor argument, so the positional get() calls around
    // it must keep matching the constructor's order.
    viewModel { (type: QuestionsTestType) ->
        TestQuestionsViewModel(get(), get(), get(), type, get(), get())
    }
    viewModel { (type: PersonalityTestType) -> PersonalityResultsViewModel(type, get(), get(), get()) }
    viewModel { (result: PersonalityResultDetailsDisplayable) -> PersonalityResultDetailsViewModel(result, get()) }
}
