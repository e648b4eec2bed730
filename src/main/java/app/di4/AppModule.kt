/*
 * Registers the Koin definitions for the missions screen and the news feed. A single keeps one
 * instance for the app, a factory builds a new object on each lookup, and a viewModel definition
 * ties its instance to the owner that asks for it. The mission pieces are built by the factory
 * classes in this package, each pulling its own dependencies from the scope. The news pieces use
 * constructor references, whose parameters Koin fills by type.
 */
package app.di4

import ai.elin.app.feature.navigation.deeplink.DeepLinkParser
import app.deeplink.DeepLinkResolver
import app.feed.NewsFeedItemRepository
import app.feed.NewsFeedRemoteSource
import app.missions.MissionsViewModel
import app.news.BlogFeedFetcher
import app.news.NewsAlertSync
import app.news.NewsFeedFetcher
import app.news.NewsLoader
import app.newsfeed2.NewsFeedViewModel
import blog.detail.BlogDetailViewModel
import datasource.NewsFeedLocalDataSource
import datasource.NewsFeedRemoteDataSource
import repository.NewsRepository
import repository.NewsFeedRepositoryImpl
import app.navigation2.DeepLinkDestinationSaver
import app.navigation2.ResolveDeepLinkUseCase
import app.store.Store
import p1.ProgressCoordinator
import domain.usecase.ClearProgressUseCase
import domain.usecase.FetchMissionUseCase
import domain.usecase.FetchMissionsUseCase
import domain.usecase.HasNoProgressUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule: Module = module { defineModule(this) }

private fun defineModule(module: Module) {
    with(module) {
        // One ProgressCoordinator for the whole app, so the ClearProgressUseCase and
        // HasNoProgressUseCase built below both wrap this same instance.
        single<ProgressCoordinator>(definition = SingleDefinition())
        factory<FetchMissionsUseCase>(definition = CoreFactory())
        factory<FetchMissionUseCase>(definition = SecondaryFactory())
        factory<ClearProgressUseCase>(definition = PrefsFactory())
        factory<HasNoProgressUseCase>(definition = StoreFactory())
        // A mission task's in-app link: read, then saved for the root view model to open.
        factory<DeepLinkResolver> { DeepLinkParser() }
        // singleOf fills each Store constructor parameter from the module by type, on first
        // request.
        singleOf(::Store)
        factoryOf(::ResolveDeepLinkUseCase)
        factoryOf(::DeepLinkDestinationSaver)
        viewModel<MissionsViewModel>(definition = ToastViewModelFactory())
        // The news feed: kept in the local news table, refreshed from the server.
        singleOf(::NewsFeedItemRepository) bind NewsFeedLocalDataSource::class
        singleOf(::NewsFeedRemoteSource) bind NewsFeedRemoteDataSource::class
        singleOf(::NewsFeedRepositoryImpl) bind NewsRepository::class
        factoryOf(::NewsFeedFetcher)
        factoryOf(::BlogFeedFetcher)
        factoryOf(::NewsAlertSync)
        factoryOf(::NewsLoader)
        viewModelOf(::NewsFeedViewModel)
        // The first constructor argument comes from the parameters the caller passes when it
        // requests this view model; Koin resolves the other three by type.
        viewModel { params -> BlogDetailViewModel(params.get(), get(), get(), get()) }
    }
}
