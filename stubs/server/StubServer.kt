/*
 * Stand-in for the app's own REST/SSE server, which can't be reached from here. It serves every
 * path that the app's API clients call (app/auth/AuthApi, app/network/user/UserApiClient,
 * app/network/mood/MoodApiClient, app/network/FeedbackApi, network/ContentUploadApi,
 * onboarding/OnboardingApi, network/rest/personality/PersonalityClient,
 * app/network/chat/ChatRestClient) with the JSON field names of their DTOs, keeps all state in
 * memory, and reads its onboarding and personality questions, missions and news from
 * stubs/server/data.json (relative to the working directory, the project root). Only JDK
 * com.sun.net.httpserver and kotlinx-serialization-json are used.
 *
 * Paths are relative to the base URL (which ends in '/'). Paths that no app client has yet,
 * chosen here in the style of the others:
 *   GET    v1/health                          -> {status}                      (HealthCheck.check)
 *   POST   v1/auth/logout                     -> {}  revokes the caller's token pair
 *   POST   v1/auth/session/refresh            -> {last_activity}               (refreshSession)
 *   POST   v2/notifications/token  {token}    -> {}  per x-device-id           (submitToken)
 *   DELETE v2/notifications/token             -> {}                            (removeToken)
 *   POST   v3/chats/trigger/{name} {type}     -> {session_id, message}   (trigger("opening", type))
 *   GET    v2/missions?limit=&page=           -> {missions:[MissionResponse]}
 *   GET    v2/missions/current                -> MissionResponse (first unfinished, unlocked)
 *   GET    v2/missions/{id}                   -> MissionResponse
 *   GET    v2/news?language=&last_id=         -> {items:[NewsFeedItemsDto.ItemDto]}, newest first
 *   GET    v2/news/{id}                       -> ItemDto
 *   GET    uploads/{id}/{filename}, static/{name}  the uploaded files / news images (no auth)
 * Query parameter names (HttpQueryParameter): query, per_page, page, group, since.
 * Paging: {items, metadata:{currentPage, totalPages, nextPage}} (pages from 1; the metadata also
 * carries the snake_case spellings current_page, total_pages, next_page).
 * Values: tier "free" | "plus"; question groups "bigfive" | "lovelang" | "socmed"; onboarding type
 * "SINGLE_CHOICE"; moods answer {id, value, mood, timestamp}; mission completed_at is a local
 * date-time without offset; instants are ISO-8601 ending in Z.
 * v1/auth/token takes username (the email) and password as a form, multipart or JSON body.
 * Errors answer {detail}; a missing, unknown or expired access token answers 401 with
 * WWW-Authenticate: Bearer; a refused refresh answers 401; a wrong password 400.
 *
 * POST v3/chats/{id}/stream answers text/event-stream: ':' comment lines as keep-alives (at least
 * every keepAliveMillis, under the client's 20 s socket timeout) and `data: <json>` events, each
 * one object with a "type" discriminator (ChatStreamResponse):
 *   {"type":"chunk","order":N,"content":"a few words "}     the reply's text, piece by piece
 *   {"type":"message","message":{ChatMessage.ElinMessage}} the finished assistant message
 *       ({"type":"elin",order,timestamp,context:{remaining_messages?},feedback,content:{content,type:"text"},error,read};
 *       in the tutorial chat, whose steps come from the data file, the context also has type, step and value, the choices)
 *   {"type":"error","order":N,"error":{"code":C,"detail":{"message":"..."}}}
 * and closes. The user message(s) of the request and the reply are stored in the chat.
 *
 * Test hooks, as methods and as POST paths (no auth): failNextRequests / _stub/fail-next?count=&status=&path=
 * (the next requests, to that path only if one is given, answer 503), expireAccessToken / expireRefreshToken / _stub/expire?email=&token=access|refresh,
 * setTier / _stub/tier?email=&tier=, failNextStream / _stub/fail-stream; fcmTokens(email) reads the registered push tokens.
 */
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

const val DATA_FILE = "stubs/server/data.json"

class StubServer(
    private val port: Int = 0,
    private val host: String = "127.0.0.1",
    private val dataPath: String = DATA_FILE,
) {
    @Volatile var accessTokenTtlSeconds: Long = 15 * 60
    @Volatile var refreshTokenTtlSeconds: Long = 30L * 24 * 60 * 60
    /** Pause between two text chunks of a streamed reply. */
    @Volatile var chunkDelayMillis: Long = 30
    /** Pause before the first chunk (keep-alive lines go out meanwhile). */
    @Volatile var thinkingMillis: Long = 0
    @Volatile var keepAliveMillis: Long = 5_000

    private val lock = Any()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var boundPort = 0
    private lateinit var data: JsonObject

    private val accounts = linkedMapOf<Int, Account>()
    private val accessTokens = hashMapOf<String, Token>()
    private val refreshTokens = hashMapOf<String, Token>()
    private val chatOwners = hashMapOf<String, Int>()
    private val uploads = hashMapOf<String, Upload>()
    private var nextAccountId = 1
    private var failNext = 0
    private var failStatus = 503
    private var failPath: String? = null
    private var failStream = false

    /** Emails for which a password recovery was asked, in order. */
    val recoveryRequests: MutableList<String> = mutableListOf()

    /** The push tokens that the account [email] has submitted, by device id. */
    fun pushTokens(email: String): Map<String, String> = account(email)?.fcmTokens.orEmpty()

    private class Account(val id: Int, var email: String, var password: String?, val created: String) {
        var username: String? = null
        var avatar: String? = null
        var lastActivity = created
        var culture = "en"
        var pronouns = ""
        var search = true
        var tier = "free"
        val moods = mutableListOf<JsonObject>()
        val onboardingAnswers = linkedMapOf<String, JsonObject>()
        val personalityAnswers = linkedMapOf<String, Int>()
        val chats = linkedMapOf<String, Chat>()
        val feedback = mutableListOf<JsonElement>()
        val fcmTokens = linkedMapOf<String, String>()
        val missionCompletedAt = hashMapOf<Int, String>()
        val memory = linkedSetOf<String>()
    }

    private class Chat(val id: String) {
        var type = "generic"
        val messages = mutableListOf<JsonObject>()
        var read = true
        var feedbackGiven = false
        var updated: Instant = Instant.now()
    }

    private class Token(val accountId: Int, var expiresAt: Instant, val pair: String)
    private class Upload(val filename: String, val contentType: String, val bytes: ByteArray)
    private class Part(val name: String?, val filename: String?, val contentType: String?, val bytes: ByteArray)
    private class Reply(val status: Int, val body: ByteArray, val type: String)
    private class Stream(val write: (Sse) -> Unit)
    private class HttpError(val status: Int, val detail: String, val bearer: Boolean = false) : Exception(detail)

    private class Call(val ex: HttpExchange, val path: String, val query: Map<String, String>, val body: ByteArray) {
        var account: Account? = null
        var groups: List<String> = emptyList()
        val acc: Account get() = account!!
        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
        fun param(vararg names: String): String? = names.firstNotNullOfOrNull { query[it] }
        fun json(): JsonElement? =
            runCatching { Json.parseToJsonElement(String(body, Charsets.UTF_8)) }.getOrNull()
        fun jsonObject(): JsonObject = json() as? JsonObject ?: throw HttpError(422, "Body must be a JSON object")
        val base: String get() = "http://" + (header("Host") ?: "127.0.0.1") + "/"
    }

    private inner class Sse(private val out: OutputStream) {
        private var last = System.currentTimeMillis()
        fun comment(text: String = "") = write(":$text\n\n")
        fun event(event: JsonObject) = write("data: $event\n\n")
        private fun write(text: String) {
            out.write(text.toByteArray(Charsets.UTF_8))
            out.flush()
            last = System.currentTimeMillis()
        }
        /** Waits [millis], sending a keep-alive line whenever keepAliveMillis passed without a write. */
        fun pause(millis: Long) {
            val end = System.currentTimeMillis() + millis
            while (true) {
                val now = System.currentTimeMillis()
                if (now >= end) return
                if (now - last >= keepAliveMillis) comment(" keep-alive")
                Thread.sleep(minOf(end - now, keepAliveMillis - (System.currentTimeMillis() - last)).coerceAtLeast(1))
            }
        }
    }

    private class Route(val method: String, val pattern: Regex, val auth: Boolean, val handle: (Call) -> Any)

    private fun route(method: String, path: String, auth: Boolean = true, handle: (Call) -> Any) =
        Route(method, Regex(path.replace("{}", "([^/]+)")), auth, handle)

    private val routes: List<Route> = listOf(
        route("GET", "v1/health", auth = false) { obj("status" to "ok") },
        route("POST", "v1/users/register", auth = false, ::register),
        route("POST", "v1/auth/token", auth = false, ::login),
        route("POST", "v1/auth/token/refresh", auth = false, ::refresh),
        route("POST", "v1/oauth/(google|apple)/callback", auth = false, ::oauth),
        route("GET", "v1/auth/password/recovery/(.+)", auth = false) { call ->
            recoveryRequests += call.groups[0]
            obj("message" to "If the address is registered, a recovery mail is on its way.")
        },
        route("POST", "v1/auth/logout") { call ->
            accessTokens.remove(bearer(call))?.let { refreshTokens.remove(it.pair) }
            obj()
        },
        route("POST", "v1/auth/session/refresh") { call ->
            call.acc.lastActivity = now()
            obj("last_activity" to call.acc.lastActivity)
        },
        route("GET", "v2/users/me") { call -> userJson(call.acc) },
        route("PUT", "v2/users/me", handle = ::updateUser),
        route("DELETE", "v2/users/me") { call -> deleteAccount(call.acc); obj() },
        route("PUT", "v2/users/me/avatar") { call ->
            call.acc.avatar = store(call, filePart(call)).second
            userJson(call.acc)
        },
        route("PUT", "v2/settings/me") { call ->
            val body = call.jsonObject()
            val acc = call.acc
            acc.culture = body.str("culture") ?: acc.culture
            acc.pronouns = body.str("pronouns") ?: acc.pronouns
            acc.search = body.bool("search") ?: acc.search
            settingsJson(acc)
        },
        route("POST", "v2/moods") { call ->
            val value = call.jsonObject().int("value") ?: throw HttpError(422, "value must be an integer")
            if (value !in -2..2) throw HttpError(422, "value out of range (-2 very sad .. 2 very happy)")
            val mood = obj("id" to call.acc.moods.size + 1, "value" to value, "mood" to value, "timestamp" to now())
            call.acc.moods += mood
            mood
        },
        route("GET", "v2/moods/last") { call -> call.acc.moods.lastOrNull() ?: throw HttpError(404, "No mood logged yet") },
        route("POST", "v2/feedback", handle = ::feedback),
        route("POST", "v1/content/upload") { call ->
            val (name, url) = store(call, filePart(call))
            obj("filename" to name, "url" to url)
        },
        route("GET", "uploads/{}/{}", auth = false) { call ->
            val upload = uploads[call.groups[0]] ?: throw HttpError(404, "No such upload")
            Reply(200, upload.bytes, upload.contentType)
        },
        route("GET", "static/{}", auth = false) { Reply(200, PLACEHOLDER_PNG, "image/png") },
        route("GET", "v2/onboarding") { call -> obj("questions" to onboardingQuestions(call.acc)) },
        route("GET", "v2/onboarding/status") { call -> obj("completed" to onboardingCompleted(call.acc)) },
        route("POST", "v2/onboarding/answers", handle = ::onboardingAnswers),
        route("GET", "v2/personality/questions", handle = ::personalityQuestions),
        route("POST", "v2/personality/answers", handle = ::personalityAnswers),
        route("DELETE", "v2/personality/answers") { call ->
            val group = groupParam(call)
            val ids = personality().filter { group == null || it.str("group") == group }.mapNotNull { it.str("id") }
            ids.forEach { call.acc.personalityAnswers.remove(it) }
            obj()
        },
        route("GET", "v2/personality/results") { call ->
            val groups = groupParam(call)?.let { listOf(it) } ?: listOf("bigfive", "lovelang", "socmed")
            StubReplies.results(groups, personality(), call.acc.personalityAnswers, data["archetypes"] as? JsonObject ?: obj())
        },
        route("GET", "v3/chats/sessions/id") { call ->
            val chat = newChat(call.acc)
            obj("id" to chat.id)
        },
        route("GET", "v3/chats/history") { call ->
            page(call, call.acc.chats.values.filter { it.messages.isNotEmpty() })
        },
        route("GET", "v3/chats/search") { call ->
            val query = call.param("query", "q", "search").orEmpty().trim().lowercase()
            page(call, call.acc.chats.values.filter { chat ->
                chat.messages.isNotEmpty() && query.isNotEmpty() &&
                    (title(chat).lowercase().contains(query) || chat.messages.any { text(it).lowercase().contains(query) })
            })
        },
        route("POST", "v3/chats/trigger/{}", handle = ::triggerOpener),
        route("GET", "v3/chats/{}/trigger/memory/store") { call ->
            val chat = chat(call)
            call.acc.memory += chat.messages.filter { it.str("type") == "user" }.map(::text).filter { it.isNotBlank() }
            obj("message" to "Stored ${call.acc.memory.size} memories")
        },
        route("POST", "v3/chats/{}/stream", handle = ::stream),
        route("GET", "v3/chats/{}") { call ->
            val chat = chat(call)
            chat.read = true
            obj("id" to chat.id, "messages" to chat.messages, "feedback_given" to chat.feedbackGiven, "type" to chat.type)
        },
        route("DELETE", "v3/chats/{}") { call ->
            chat(call)
            call.acc.chats.remove(call.groups[0])
            chatOwners.remove(call.groups[0])
            obj()
        },
        route("POST", "v2/notifications/token") { call ->
            val body = call.jsonObject()
            val token = body.str("token") ?: body.str("fcm_token") ?: throw HttpError(422, "token is required")
            call.acc.fcmTokens[call.header("x-device-id") ?: "default"] = token
            obj()
        },
        route("DELETE", "v2/notifications/token") { call ->
            call.acc.fcmTokens.remove(call.header("x-device-id") ?: "default")
            obj()
        },
        route("GET", "v2/missions") { call ->
            val limit = (call.param("limit", "cards_limit", "per_page")?.toIntOrNull() ?: 100).coerceAtLeast(1)
            val page = (call.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            obj("missions" to missions(call.acc).drop((page - 1) * limit).take(limit))
        },
        route("GET", "v2/missions/current") { call ->
            val all = missions(call.acc)
            fun done(id: Int?) = id == null || all.any { it.int("id") == id && it.str("progress_status") == "completed" }
            all.firstOrNull { it.str("status") == "active" && it.str("progress_status") != "completed" && done(it.int("required_mission_id")) }
                ?: all.lastOrNull { it.str("progress_status") == "completed" }
                ?: throw HttpError(404, "No mission")
        },
        route("GET", "v2/missions/{}") { call ->
            missions(call.acc).firstOrNull { it.int("id").toString() == call.groups[0] } ?: throw HttpError(404, "No such mission")
        },
        route("GET", "v2/news") { call ->
            val language = call.param("language", "lang")
            val lastId = call.param("last_id", "lastId")?.toLongOrNull() ?: 0L
            obj("items" to news(call).filter {
                (language == null || it.str("language") == null || it.str("language") == language) &&
                    (it.int("id") ?: 0) > lastId
            })
        },
        route("GET", "v2/news/{}") { call ->
            news(call).firstOrNull { it.int("id").toString() == call.groups[0] } ?: throw HttpError(404, "No such item")
        },
    )

    // ------------------------------------------------------------------------------ lifecycle

    /** Starts serving and returns the bound port. */
    fun start(): Int {
        data = Json.parseToJsonElement(File(dataPath).readText()).let { it as JsonObject }
        val pool = Executors.newCachedThreadPool { runnable -> Thread(runnable, "stub-server").apply { isDaemon = true } }
        val http = HttpServer.create(InetSocketAddress(host, port), 0)
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        boundPort = http.address.port
        return boundPort
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ------------------------------------------------------------------------------ test hooks

    /** The next [count] requests (to [path] only, if given) answer [status] (503: maintenance). */
    fun failNextRequests(count: Int = 1, status: Int = 503, path: String? = null) = synchronized(lock) {
        failNext = count
        failStatus = status
        failPath = path
    }

    fun expireAccessToken(email: String) = expire(email, accessTokens)

    fun expireRefreshToken(email: String) = expire(email, refreshTokens)

    /** Sets the account's tier ("free" or "plus"). */
    fun setTier(email: String, tier: String) = synchronized(lock) { account(email)?.tier = tier }

    /** The push tokens that the account's devices have registered. */
    fun fcmTokens(email: String): List<String> = synchronized(lock) { account(email)?.fcmTokens?.values?.toList().orEmpty() }

    /** The feedback bodies that the account has posted, oldest first. */
    fun feedback(email: String): List<JsonElement> = synchronized(lock) { account(email)?.feedback?.toList().orEmpty() }

    /** The next streamed reply breaks off halfway with an error event. */
    fun failNextStream() = synchronized(lock) { failStream = true }

    private fun expire(email: String, tokens: Map<String, Token>) = synchronized(lock) {
        val id = account(email)?.id ?: return@synchronized false
        tokens.values.filter { it.accountId == id }.forEach { it.expiresAt = Instant.EPOCH }
        true
    }

    private fun control(call: Call): JsonObject {
        val email = call.param("email").orEmpty()
        when (call.path.removePrefix("_stub/")) {
            "fail-next" -> failNextRequests(call.param("count")?.toIntOrNull() ?: 1, call.param("status")?.toIntOrNull() ?: 503, call.param("path"))
            "expire" -> if (!(if (call.param("token") == "refresh") expireRefreshToken(email) else expireAccessToken(email))) {
                throw HttpError(404, "No such account")
            }
            "tier" -> setTier(email, call.param("tier") ?: "plus")
            "fail-stream" -> failNextStream()
            else -> throw HttpError(404, "No such hook")
        }
        return obj("ok" to true)
    }

    // ------------------------------------------------------------------------------ dispatch

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            val call = Call(ex, path, parseQuery(ex.requestURI.rawQuery), ex.requestBody.readBytes())
            if (path.startsWith("_stub/")) return send(ex, control(call))
            val failing = synchronized(lock) { if (failNext > 0 && (failPath == null || failPath == path)) failNext-- > 0 else false }
            if (failing) throw HttpError(failStatus, "Service unavailable")
            val candidates = routes.filter { it.pattern.matches(path) }
            if (candidates.isEmpty()) throw HttpError(404, "Not found")
            val route = candidates.firstOrNull { it.method == ex.requestMethod } ?: throw HttpError(405, "Method not allowed")
            call.groups = route.pattern.matchEntire(path)!!.groupValues.drop(1)
            val result = synchronized(lock) {
                if (route.auth) call.account = authenticate(call)
                route.handle(call)
            }
            send(ex, result)
        } catch (e: HttpError) {
            if (e.bearer) ex.responseHeaders.set("WWW-Authenticate", "Bearer")
            send(ex, Reply(e.status, obj("detail" to e.detail).toString().toByteArray(), "application/json"))
        } catch (e: IOException) {
            // The client went away.
        } catch (e: Exception) {
            runCatching { send(ex, Reply(500, obj("detail" to (e.message ?: e.toString())).toString().toByteArray(), "application/json")) }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, result: Any) {
        when (result) {
            is Stream -> {
                ex.responseHeaders.set("Content-Type", "text/event-stream")
                ex.responseHeaders.set("Cache-Control", "no-cache")
                ex.sendResponseHeaders(200, 0)
                val sse = Sse(ex.responseBody)
                sse.comment(" stream open")
                result.write(sse)
            }
            is Reply -> {
                ex.responseHeaders.set("Content-Type", result.type)
                ex.sendResponseHeaders(result.status, if (result.body.isEmpty()) -1 else result.body.size.toLong())
                ex.responseBody.write(result.body)
            }
            else -> send(ex, Reply(200, json(result).toString().toByteArray(), "application/json"))
        }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    // ------------------------------------------------------------------------------ auth

    private fun bearer(call: Call): String? =
        call.header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()

    private fun authenticate(call: Call): Account {
        val token = bearer(call)?.let { accessTokens[it] } ?: throw HttpError(401, "Not authenticated", bearer = true)
        if (token.expiresAt <= Instant.now()) throw HttpError(401, "Access token expired", bearer = true)
        return accounts[token.accountId] ?: throw HttpError(401, "Not authenticated", bearer = true)
    }

    private fun issueTokens(account: Account): JsonObject {
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = Token(account.id, Instant.now().plusSeconds(accessTokenTtlSeconds), refresh)
        refreshTokens[refresh] = Token(account.id, Instant.now().plusSeconds(refreshTokenTtlSeconds), access)
        return obj("access_token" to access, "refresh_token" to refresh, "token_type" to "bearer")
    }

    private fun account(email: String): Account? = accounts.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    private fun register(call: Call): Any {
        val body = call.jsonObject()
        val email = body.str("email")?.trim().orEmpty()
        val password = body.str("password").orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw HttpError(422, "A valid email is required")
        if (password.length < 8) throw HttpError(422, "The password needs at least 8 characters")
        if (account(email) != null) throw HttpError(400, "An account with this email already exists")
        return userJson(newAccount(email, password, call))
    }

    private fun newAccount(email: String, password: String?, call: Call): Account {
        val account = Account(nextAccountId++, email, password, now())
        call.header("Accept-Language")?.substringBefore(',')?.substringBefore('-')?.takeIf { it.isNotBlank() }?.let { account.culture = it }
        accounts[account.id] = account
        return account
    }

    private fun login(call: Call): Any {
        val fields: Map<String, String> = when {
            call.header("Content-Type").orEmpty().startsWith("multipart/") ->
                multipart(call).filter { it.name != null }.associate { it.name!! to String(it.bytes, Charsets.UTF_8) }
            call.json() is JsonObject -> (call.json() as JsonObject).keys.mapNotNull { key -> call.json().str(key)?.let { key to it } }.toMap()
            else -> parseQuery(String(call.body, Charsets.UTF_8))
        }
        val username = fields["username"] ?: fields["email"] ?: ""
        val account = account(username) ?: accounts.values.firstOrNull { it.username == username }
        if (account == null || account.password == null || account.password != fields["password"]) {
            throw HttpError(400, "Incorrect email or password")
        }
        return issueTokens(account)
    }

    private fun refresh(call: Call): Any {
        val presented = call.json().str("refresh_token") ?: throw HttpError(401, "Refresh token missing")
        val token = refreshTokens.remove(presented) ?: throw HttpError(401, "Invalid refresh token")
        val account = accounts[token.accountId]
        if (token.expiresAt <= Instant.now() || account == null) throw HttpError(401, "Refresh token expired")
        // The old pair is replaced by the new one.
        accessTokens.remove(token.pair)
        return issueTokens(account)
    }

    /** Accepts an unsigned (or any) JWT whose payload has email, name and sub; creates the account if new. */
    private fun oauth(call: Call): Any {
        val idToken = call.json().str("id_token") ?: throw HttpError(422, "id_token is required")
        val payload = runCatching {
            Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(idToken.split('.')[1].trimEnd('=')), Charsets.UTF_8))
        }.getOrNull() ?: throw HttpError(401, "Malformed id_token")
        val email = payload.str("email") ?: throw HttpError(401, "id_token has no email")
        val account = account(email) ?: newAccount(email, null, call).also { it.username = payload.str("name") }
        return issueTokens(account)
    }

    private fun deleteAccount(account: Account) {
        accounts.remove(account.id)
        accessTokens.values.removeAll { it.accountId == account.id }
        refreshTokens.values.removeAll { it.accountId == account.id }
        chatOwners.values.removeAll { it == account.id }
    }

    // ------------------------------------------------------------------------------ user

    private fun settingsJson(a: Account) = obj("culture" to a.culture, "pronouns" to a.pronouns, "search" to a.search, "tier" to a.tier)

    private fun userJson(a: Account) = obj(
        "id" to a.id, "email" to a.email, "username" to a.username, "is_active" to true, "is_superuser" to false,
        "created" to a.created, "last_activity" to a.lastActivity, "setting" to settingsJson(a),
        "has_password" to (a.password != null), "avatar" to a.avatar,
    )

    private fun updateUser(call: Call): Any {
        val body = call.jsonObject()
        val acc = call.acc
        body.str("email")?.trim()?.let { email ->
            if (!email.contains('@')) throw HttpError(422, "A valid email is required")
            if (account(email).let { it != null && it !== acc }) throw HttpError(400, "An account with this email already exists")
            acc.email = email
        }
        body.str("password")?.let {
            if (it.length < 8) throw HttpError(422, "The password needs at least 8 characters")
            acc.password = it
        }
        body.str("username")?.let { acc.username = it.trim() }
        return userJson(acc)
    }

    private fun feedback(call: Call): Any {
        val body = call.jsonObject()
        call.acc.feedback += body
        val chat = body.str("session_id")?.let { call.acc.chats[it] }
        if (chat != null) {
            chat.feedbackGiven = true
            val order = body.int("order")
            val index = chat.messages.indexOfFirst { it.str("type") == "elin" && it.int("order") == order }
            if (order != null && index >= 0) {
                chat.messages[index] = JsonObject(chat.messages[index] + ("feedback" to json(body.int("feedback"))))
            }
        }
        return obj("result" to true)
    }

    // ------------------------------------------------------------------------------ uploads

    private fun multipart(call: Call): List<Part> {
        val text = String(call.body, Charsets.ISO_8859_1)
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(call.header("Content-Type").orEmpty())?.groupValues?.get(1)
            ?: text.lineSequence().firstOrNull()?.takeIf { it.startsWith("--") }?.removePrefix("--")?.trimEnd('\r')
            ?: return listOf(Part(null, null, call.header("Content-Type"), call.body))
        return text.split("--$boundary").drop(1).filterNot { it.startsWith("--") }.mapNotNull { raw ->
            val part = raw.removePrefix("\r\n")
            val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = part.substring(0, split).lines()
            val disposition = head.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            Part(
                Regex("(?:^|[;\\s])name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                head.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim(),
                part.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1),
            )
        }
    }

    private fun filePart(call: Call): Part {
        val parts = multipart(call)
        val part = parts.firstOrNull { it.filename != null } ?: parts.firstOrNull() ?: throw HttpError(422, "A file is required")
        if (part.bytes.isEmpty()) throw HttpError(422, "The file is empty")
        return part
    }

    /** Keeps the file and returns its name and the URL it is served back from. */
    private fun store(call: Call, part: Part): Pair<String, String> {
        val id = UUID.randomUUID().toString()
        val name = (part.filename ?: "upload").substringAfterLast('/').ifBlank { "upload" }
        uploads[id] = Upload(name, part.contentType ?: "application/octet-stream", part.bytes)
        return name to "${call.base}uploads/$id/${java.net.URLEncoder.encode(name, "UTF-8")}"
    }

    // ------------------------------------------------------------------------------ questions

    private fun list(key: String): List<JsonObject> = (data[key] as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()

    private fun personality() = list("personality")

    private fun groupParam(call: Call): String? = call.param("group", "question_group", "test_type")?.takeIf { it.isNotBlank() }

    private fun onboardingCompleted(a: Account) = list("onboarding").all { it.str("id") in a.onboardingAnswers }

    private fun onboardingQuestions(a: Account) = list("onboarding").map { q ->
        obj(
            "id" to q.str("id"), "key" to q.str("key"), "type" to "SINGLE_CHOICE",
            "state" to if (q.str("id") in a.onboardingAnswers) "answered" else "new",
            "timestamp" to q.str("timestamp"),
            "content" to obj("title" to q.str("title"), "text" to q.str("text"), "type" to "SINGLE_CHOICE", "options" to q["options"]),
        )
    }

    private fun onboardingAnswers(call: Call): Any {
        val answers = call.json() as? JsonArray ?: throw HttpError(422, "Body must be an array of answers")
        val questions = list("onboarding").associateBy { it.str("id") }
        val checked = answers.map { answer ->
            val question = questions[answer.str("id")] ?: throw HttpError(422, "Unknown question ${answer.str("id")}")
            val value = answer.int("value")
            if (value == null || value !in StubReplies.options(question["options"])) throw HttpError(422, "Invalid answer for ${answer.str("id")}")
            answer as JsonObject
        }
        checked.forEach { call.acc.onboardingAnswers[it.str("id")!!] = it }
        return obj("completed" to onboardingCompleted(call.acc))
    }

    private fun personalityQuestions(call: Call): Any {
        val since = call.param("since")?.takeIf { it.isNotBlank() }?.let {
            runCatching { Instant.parse(it) }.getOrElse { throw HttpError(422, "since must be an ISO-8601 instant") }
        }
        val group = groupParam(call)
        val groupNames = data["groups"] as? JsonObject
        val answers = call.acc.personalityAnswers
        val questions = personality().filter { q ->
            (group == null || q.str("group") == group) &&
                (since == null || q.str("timestamp")?.let(Instant::parse)?.isAfter(since) != false)
        }.map { q ->
            obj(
                "id" to q.str("id"), "type" to "question", "timestamp" to q.str("timestamp"), "group" to q.str("group"),
                "group_name" to (groupNames.str(q.str("group") ?: "") ?: q.str("group")),
                "state" to if (q.str("id") in answers) "answered" else "new",
                "content" to obj("text" to q.str("text"), "type" to "likert", "image" to null, "title" to null, "options" to data["likert"]),
                "answer" to answers[q.str("id")],
            )
        }
        return obj("questions" to questions, "metadata" to obj("count" to questions.size, "answered_count" to questions.count { it.int("answer") != null }))
    }

    private fun personalityAnswers(call: Call): Any {
        val answers = call.jsonObject()["answers"] as? JsonArray ?: throw HttpError(422, "answers is required")
        val ids = personality().mapNotNull { it.str("id") }.toSet()
        val allowed = StubReplies.options(data["likert"])
        val checked = answers.map { answer ->
            val id = answer.str("id")
            val value = answer.int("value")
            if (id !in ids) throw HttpError(422, "Unknown question $id")
            if (value == null || value !in allowed) throw HttpError(422, "Invalid answer for $id")
            id!! to value
        }
        checked.forEach { (id, value) -> call.acc.personalityAnswers[id] = value }
        return obj("saved" to true)
    }

    // ------------------------------------------------------------------------------ chats

    private fun newChat(account: Account, id: String = UUID.randomUUID().toString()): Chat {
        val chat = Chat(id)
        account.chats[id] = chat
        chatOwners[id] = account.id
        return chat
    }

    private fun chat(call: Call): Chat =
        call.acc.chats[call.groups[0]] ?: throw HttpError(404, "No such chat")

    private fun text(message: JsonObject): String = message["content"].str("content").orEmpty()

    /** The chat's first user message (else its first message), cut at a word near 40 characters. */
    private fun title(chat: Chat): String {
        val first = (chat.messages.firstOrNull { it.str("type") == "user" } ?: chat.messages.firstOrNull())?.let(::text).orEmpty().trim()
        return if (first.length <= 40) first else first.take(40).substringBeforeLast(' ').trimEnd(',', '.', ' ') + "…"
    }

    private fun maxOrder(chat: Chat) = chat.messages.maxOfOrNull { it.int("order") ?: 0 } ?: 0

    private fun page(call: Call, chats: List<Chat>): JsonObject {
        val items = chats.sortedByDescending { it.updated }
            .map { obj("id" to it.id, "title" to title(it), "read" to it.read, "timestamp" to it.updated.truncatedTo(ChronoUnit.MILLIS).toString()) }
        val perPage = (call.param("per_page", "perPage", "size", "limit")?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val page = (call.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val total = maxOf(1, (items.size + perPage - 1) / perPage)
        val next = if (page < total) page + 1 else null
        return obj(
            "items" to items.drop((page - 1) * perPage).take(perPage),
            "metadata" to obj(
                "currentPage" to page, "totalPages" to total, "nextPage" to next,
                "current_page" to page, "total_pages" to total, "next_page" to next,
            ),
        )
    }

    private fun elinMessage(order: Int, text: String, context: Map<String, Any?>) = obj(
        "type" to "elin", "order" to order, "timestamp" to now(), "context" to context, "feedback" to null,
        "content" to obj("content" to text, "type" to "text"), "error" to null, "read" to false,
    )

    private fun userMessagesToday(account: Account): Int {
        val today = LocalDate.now(ZoneOffset.UTC)
        return account.chats.values.sumOf { chat ->
            chat.messages.count { m ->
                m.str("type") == "user" &&
                    runCatching { Instant.parse(m.str("timestamp")).atOffset(ZoneOffset.UTC).toLocalDate() == today }.getOrDefault(true)
            }
        }
    }

    /**
     * In a tutorial chat, the data file's next tutorial step that the chat hasn't sent: its text and
     * the context that offers its choices; null in other chats and once every step was sent.
     */
    private fun tutorialStep(chat: Chat): Pair<String, Map<String, Any?>>? {
        if (chat.type != "tutorial") return null
        val sent = chat.messages.mapNotNull { it["context"].str("step") }
        val step = list("tutorial").firstOrNull { it.str("step") !in sent } ?: return null
        return step.str("text").orEmpty() to mapOf("type" to "tutorial", "step" to step.str("step"), "value" to step["value"]).filterValues { it != null }
    }

    private fun triggerOpener(call: Call): Any {
        val type = call.json().str("type")
        val chat = newChat(call.acc)
        val lastMood = call.acc.moods.lastOrNull()?.int("value")
        if (type == "tutorial") chat.type = "tutorial"
        val step = tutorialStep(chat)
        val message = StubReplies.opener(type, call.acc.username, lastMood, step?.first)
        chat.messages += elinMessage(1, message, step?.second.orEmpty())
        chat.read = false
        return obj("session_id" to chat.id, "message" to message)
    }

    private fun stream(call: Call): Any {
        val account = call.acc
        val id = call.groups[0]
        val body = call.jsonObject()
        if (chatOwners[id].let { it != null && it != account.id }) throw HttpError(404, "No such chat")
        val chat = account.chats[id] ?: newChat(account, id)
        body.str("type")?.let { chat.type = it }
        val limit = if (account.tier == "free") data.int("free_daily_messages") else null
        var overLimit = false
        for (message in (body["messages"] as? JsonArray).orEmpty()) {
            if (message.str("type") != "user") continue
            val order = message.int("order")
            if (order != null && chat.messages.any { it.str("type") == "user" && it.int("order") == order }) continue
            if (limit != null && userMessagesToday(account) >= limit) {
                overLimit = true
                continue
            }
            val stored = (message as JsonObject) + mapOf(
                "order" to json(if (order != null && order > maxOrder(chat)) order else maxOrder(chat) + 1),
                "timestamp" to (message["timestamp"] ?: json(now())),
                "context" to (message["context"] ?: json(null)),
            )
            chat.messages += JsonObject(stored)
        }
        if (body["overrides"].bool("retry") == true) {
            val lastUser = chat.messages.indexOfLast { it.str("type") == "user" }
            while (chat.messages.size > lastUser + 1 && lastUser >= 0) chat.messages.removeAt(chat.messages.lastIndex)
        }
        chat.updated = Instant.now()
        chat.read = true
        val order = maxOrder(chat) + 1
        val pending = chat.messages.lastOrNull()?.takeIf { it.str("type") == "user" }
        val remaining = limit?.let { (it - userMessagesToday(account)).coerceAtLeast(0) }
        val error: Pair<Int, String>? = when {
            overLimit -> 429 to "You have used today's $limit messages."
            pending == null && chat.messages.isNotEmpty() && chat.type != "tutorial" -> 422 to "There is no new message to answer."
            else -> null
        }
        val step = tutorialStep(chat)
        val reply = when {
            error != null -> null
            pending == null -> StubReplies.opener(chat.type, account.username, account.moods.lastOrNull()?.int("value"), step?.first)
            step != null -> step.first
            else -> {
                val content = pending["content"]
                StubReplies.reply(
                    content.str("type") ?: "text", content.str("content").orEmpty(), content.str("context"),
                    account.username, chat.messages.none { it.str("type") == "elin" },
                    account.memory.lastOrNull()?.let(StubReplies::topic),
                )
            }
        }
        val breakOff = reply != null && failStream
        failStream = false
        val finished = reply?.takeIf { !breakOff }?.let {
            elinMessage(order, it, step?.second.orEmpty() + if (remaining != null) mapOf("remaining_messages" to remaining) else emptyMap())
                .also { message -> chat.messages += message }
        }
        return Stream { sse ->
            sse.pause(thinkingMillis)
            if (reply != null) {
                val chunks = StubReplies.chunks(reply)
                for (chunk in if (breakOff) chunks.take(chunks.size / 2) else chunks) {
                    sse.event(obj("type" to "chunk", "order" to order, "content" to chunk))
                    sse.pause(chunkDelayMillis)
                }
            }
            if (finished != null) {
                sse.event(obj("type" to "message", "message" to finished))
            } else {
                val (code, message) = error ?: (500 to "The reply could not be finished.")
                sse.event(obj("type" to "error", "order" to order, "error" to obj("code" to code, "detail" to obj("message" to message))))
            }
        }
    }

    // ------------------------------------------------------------------------------ missions, news

    private fun progress(account: Account, source: String?): Int = when {
        source == "onboarding_answers" -> account.onboardingAnswers.size
        source == "moods" -> account.moods.size
        source == "chat_messages" -> account.chats.values.sumOf { c -> c.messages.count { it.str("type") == "user" } }
        source?.startsWith("personality_answers:") == true -> {
            val group = source.substringAfter(':')
            personality().count { it.str("group") == group && it.str("id") in account.personalityAnswers }
        }
        else -> 0
    }

    private fun missions(account: Account): List<JsonObject> = list("missions").sortedBy { it.int("order_index") ?: 0 }.map { m ->
        val tasks = (m["tasks"] as? JsonArray).orEmpty().map { t ->
            val required = t.int("required") ?: 1
            val current = progress(account, t.str("source")).coerceAtMost(required)
            obj(
                "id" to t.int("id"), "current_progress" to current, "required_progress" to required, "completed" to (current >= required),
                "task_type" to t.str("task_type"), "action_type" to t.str("action_type"), "deeplink" to t.str("deeplink"),
                "name" to t.str("name"), "description" to t.str("description"),
            )
        }
        val done = tasks.isNotEmpty() && tasks.all { it.bool("completed") == true }
        val id = m.int("id") ?: 0
        val completedAt = if (done) {
            account.missionCompletedAt.getOrPut(id) { LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")) }
        } else null
        obj(
            "id" to id, "status" to (m.str("status") ?: if (done) "completed" else "active"), "order_index" to m.int("order_index"),
            "badge" to m.str("badge"), "name" to m.str("name"), "description" to m.str("description"),
            "required_mission_id" to m.int("required_mission_id"),
            "progress_status" to when {
                done -> "completed"
                tasks.any { (it.int("current_progress") ?: 0) > 0 } -> "in_progress"
                else -> "not_started"
            },
            "completed_at" to completedAt, "tasks" to tasks,
        )
    }

    private fun news(call: Call): List<JsonObject> = list("news").sortedByDescending { it.str("timestamp") }.map { n ->
        obj(
            "id" to n.int("id"), "language" to n.str("language"), "title" to n.str("title"), "description" to n.str("description"),
            "category" to n.str("category"), "url" to n.str("url"), "image_url" to "${call.base}static/${n.str("image")}",
            "timestamp" to n.str("timestamp"), "content" to n.str("content"),
        )
    }

    private fun now(): String = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()

    private companion object {
        /** A 1x1 PNG served for the news images. */
        val PLACEHOLDER_PNG: ByteArray = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
        )
    }
}

/** Starts the stand-in on the port given as the first argument (default 8080; second argument: host) and blocks. */
fun main(args: Array<String>) {
    val server = StubServer(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1) ?: "127.0.0.1")
    val port = server.start()
    println("Stub server on http://${args.getOrNull(1) ?: "127.0.0.1"}:$port/")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    CountDownLatch(1).await()
}
