package app.chat

import repository.ChatRepository

class LoadPageUseCase(private val repository: ChatRepository) : suspend (LoadPageUseCase.Args) -> Any? {

    data class Args(val nextPage: Int)

    /**
     * Page size is fixed at 20; nextPage is forwarded as given.
     */
    override suspend fun invoke(args: Args) = repository.loadPage(20, args.nextPage)
}
