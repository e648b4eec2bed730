package app.chat

import repository.ChatRepository

class SearchChatsUseCase(private val chatRepository: ChatRepository) : suspend (SearchChatsUseCase.Args) -> Any? {

    data class Args(val searchText: String, val nextPage: Int)

    /**
     * Page size is fixed at 20, as in LoadPageUseCase; searchText is forwarded unchanged.
     */
    override suspend fun invoke(args: Args) = chatRepository.searchChats(args.searchText, 20, args.nextPage)
}
