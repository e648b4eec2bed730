/*
 * Builds the Koin module that wires the app's networking: one shared Json configuration, one
 * HttpClient assembled from plugin singletons, and singleton API clients each also exposed under
 * an interface. When the HttpClient is first resolved, its factory pulls each plugin from the same
 * scope, installs them in a fixed sequence, then turns on success checking. The singleOf API
 * classes get their constructor arguments resolved from this same graph.
 */
package app.di5

import network.api.ElinApiManager
import network.api.DelegatingAppApi
import app.auth.AuthApi
import auth.AuthApiContract
import app.network.chat.ChatApi
import app.network.chat.ChatRestClient
import app.network.client.AcceptLanguagePlugin
import app.network.client.ContentNegotiationPlugin
import app.network.client.DefaultRequestPlugin
import app.network.client.LoggingPlugin
import app.network.client.MaintenanceResponseValidator
import app.network.client.TimeoutPlugin
import app.network.client.TokenRefreshAuth
import app.network.client.UserAgentPlugin
import app.network.client.getNativeHttpClient
import app.network.FeedbackApi
import feedback.FeedbackContract
import app.network.mood.MoodApi
import app.network.mood.MoodApiClient
import onboarding.OnboardingApi
import onboarding.OnboardingContract
import network.rest.personality.PersonalityApi
import network.rest.personality.PersonalityClient
import network.ContentUploadApi
import upload.ContentUploadContract
import app.network.user.UserApi
import app.network.user.UserApiClient
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

val networkModule: Module = module { defineModule(this) }

private fun defineModule(module: Module) {
    // Json and HttpClient use explicit factory lambdas because building them needs builder code;
    // the Koin parameters passed in are not read.
    module.single<Json> { params -> createJsonSerializer(this, params) }
    module.single<HttpClient> { params -> createHttpClient(this, params) }
    module.singleOf(::ContentNegotiationPlugin)
    module.singleOf(::TokenRefreshAuth)
    module.singleOf(::TimeoutPlugin)
    module.singleOf(::UserAgentPlugin)
    module.singleOf(::LoggingPlugin)
    module.singleOf(::MaintenanceResponseValidator)
    module.singleOf(::AcceptLanguagePlugin)
    module.singleOf(::DefaultRequestPlugin)
    // bind registers the same instance under the interface too, so asking for AuthApiContract
    // returns this AuthApi singleton rather than a second object.
    module.singleOf(::AuthApi) bind AuthApiContract::class
    module.singleOf(::ChatRestClient) bind ChatApi::class
    module.singleOf(::FeedbackApi) bind FeedbackContract::class
    module.singleOf(::MoodApiClient) bind MoodApi::class
    module.singleOf(::OnboardingApi) bind OnboardingContract::class
    module.singleOf(::PersonalityClient) bind PersonalityApi::class
    // Progress (v2/missions), profile (v2/users/me) and notification (v2/notifications/token)
    // calls are served by UserApiClient, chat search (v3/chats/search) by ChatRestClient.
    module.singleOf(::ContentUploadApi) bind ContentUploadContract::class
    module.singleOf(::UserApiClient) bind UserApi::class
    module.singleOf(::DelegatingAppApi) bind ElinApiManager::class
}

private fun createJsonSerializer(scope: Scope, params: ParametersHolder): Json =
    Json {
        configureJson(this)
    }

/**
 * Decoding skips response fields the models lack and accepts lenient input, while encoding leaves
 * out null properties but writes default values.
 */
private fun configureJson(json: JsonBuilder) {
    json.ignoreUnknownKeys = true
    json.explicitNulls = false
    json.isLenient = true
    json.encodeDefaults = true
    json.prettyPrint = false
}

/**
 * config on a built Ktor client returns a new client that keeps the installed plugins and applies
 * the extra block.
 */
private fun createHttpClient(scope: Scope, params: ParametersHolder): HttpClient =
    getNativeHttpClient {
        installClientServices(this, scope)
    }.config {
        configureClient(this)
    }

/**
 * get with null qualifier and null parameters resolves the unqualified singletons declared above;
 * plugins are installed in exactly this call order.
 */
private fun installClientServices(installer: HttpClientConfig<*>, scope: Scope) {
    installer.run {
        scope.get<ContentNegotiationPlugin>(null, null).install(this)
        scope.get<TokenRefreshAuth>(null, null).install(this)
        scope.get<TimeoutPlugin>(null, null).install(this)
        scope.get<UserAgentPlugin>(null, null).install(this)
        scope.get<LoggingPlugin>(null, null).install(this)
        scope.get<AcceptLanguagePlugin>(null, null).install(this)
        scope.get<MaintenanceResponseValidator>(null, null).install(this)
        scope.get<DefaultRequestPlugin>(null, null).install(this)
    }
}

private fun configureClient(config: HttpClientConfig<*>) {
    // With expectSuccess on, Ktor throws a response exception for non-2xx statuses, so callers
    // must handle failures as exceptions.
    config.expectSuccess = true
}
