/*
 * Koin bindings: the sources, the repository and the image fetcher are single shared instances,
 * the use cases are built anew at each injection, and the two screens' view models are created
 * through the view model DSL.
 */
package app.chat

import app.chat.history2.ChatHistoryViewModel
import app.chat2.ChatViewModel
import app.media.ContentImageFetcher
import app.media.ImageFetcher
import chatsource.ChatLocalSource
import chatsource.ChatRemoteSource
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.ChatRepository
import repository.ChatRepositoryImpl

/** The chat part: its sources and repository, its use cases and the view models of the chat and history screens. */
val chatModule = module {
    singleOf(::ChatRemoteSource)
    singleOf(::ChatLocalSource)
    // Whoever asks for ChatRepository gets this same ChatRepositoryImpl instance.
    singleOf(::ChatRepositoryImpl) bind ChatRepository::class
    singleOf(::ContentImageFetcher) bind ImageFetcher::class

    factoryOf(::ClearChatsUseCase)
    factoryOf(::ClearHistoryUseCase)
    factoryOf(::LoadActiveSessionUseCase)
    factoryOf(::LoadChatUseCase)
    factoryOf(::LoadChatsUseCase)
    factoryOf(::LoadLastSessionUseCase)
    factoryOf(::LoadMessagesUseCase)
    factoryOf(::LoadPageUseCase)
    factoryOf(::LoadPersistedSessionUseCase)
    factoryOf(::LoadSessionUseCase)
    factoryOf(::SaveSessionUseCase)
    factoryOf(::SearchChatsUseCase)
    factoryOf(::SetChatPersistedUseCase)
    factoryOf(::StreamMessagesUseCase)
    factoryOf(::SyncChatsUseCase)
    factoryOf(::UpdateChatUseCase)
    factoryOf(::UploadImageUseCase)

    // The first argument comes from the parameters given when the view model is requested; every
    // other one is resolved by type from the graph, so the list must match the constructor's order
    // and count.
    viewModel { params -> ChatViewModel(params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModelOf(::ChatHistoryViewModel)
}
