/*
 * Registers the feedback feature's dependencies in a Koin module. Data sources, the repository and
 * storage are singletons shared by every consumer, use cases are factories built anew on each
 * injection, and the view model is declared through Koin's view-model support. Constructor
 * arguments are resolved with get(), so every type they need must be registered in some loaded
 * module.
 */
package app.di3

import ai.elin.app.feature.ui.feedback.FeedbackViewModel
import app.feedback.data.FeedbackRemoteDataSource
import app.feedback.data.FeedbackStorage
import app.feedback.usecase.GetFeedbackUseCase
import k1.FeedbackStore
import x3.FeedbackPersistence
import domain.repository.FeedbackRepository
import feedbacksource.FeedbackRemoteSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.MessageSendRepositoryImpl
import app.feedback.usecase.ClearChatFeedbackUseCase
import app.feedback.usecase.FeedbackRepositoryFetcher
import app.feedback.usecase.SetLastChatFeedbackShowedUseCase
import app.feedback.usecase.ShouldShowChatFeedbackUseCase
import app.feedback.usecase.ShowChatFeedbackUseCase

val module: Module = module {
    // Feature Feedback
    single {
        // One shared instance, also resolvable as FeedbackRemoteSource.
        FeedbackRemoteDataSource(get())
    } bind FeedbackRemoteSource::class
    // One MessageSendRepositoryImpl is shared, and the bind means injecting FeedbackRepository
    // also yields that same instance.
    single {
        MessageSendRepositoryImpl(get())
    } bind FeedbackRepository::class

    singleOf(::FeedbackStorage) bind FeedbackPersistence::class
    singleOf(::FeedbackStore)
    factoryOf(::GetFeedbackUseCase)

    factory { ClearChatFeedbackUseCase(get()) }
    factory { ShouldShowChatFeedbackUseCase(get()) }
    factory { SetLastChatFeedbackShowedUseCase(get()) }
    // Each injection creates a new use case, but its three resolved dependencies are whatever
    // those types are registered as, so singletons among them stay shared.
    factory { ShowChatFeedbackUseCase(get(), get(), get()) }
    factory { FeedbackRepositoryFetcher(get()) }

    viewModel { FeedbackViewModel(get(), get(), get(), get()) }
}
