package stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlin.math.roundToInt

/*
 * Part of the server stand-in (see StubServer.kt): the chat reply built from the user's own
 * message, and the personality results computed from the posted answers.
 */

/** Turns Kotlin values (String, Number, Boolean, Map, List, JsonElement, null) into JSON. */
internal fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(value.map { json(it) })
    else -> JsonPrimitive(value.toString())
}

internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = json(mapOf(*pairs)) as JsonObject

internal fun JsonElement?.str(key: String): String? =
    ((this as? JsonObject)?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull

internal fun JsonElement?.int(key: String): Int? = ((this as? JsonObject)?.get(key) as? JsonPrimitive)?.intOrNull

internal fun JsonElement?.bool(key: String): Boolean? =
    ((this as? JsonObject)?.get(key) as? JsonPrimitive)?.booleanOrNull

internal object StubReplies {
    private val swaps = mapOf(
        "i" to "you", "me" to "you", "my" to "your", "mine" to "yours", "myself" to "yourself",
        "am" to "are", "i'm" to "you're", "i've" to "you've", "i'll" to "you'll", "i'd" to "you'd",
        "we" to "you", "our" to "your", "us" to "you",
        "you" to "I", "your" to "my", "yours" to "mine", "yourself" to "myself", "you're" to "I'm",
        "you've" to "I've", "you'll" to "I'll",
    )
    private val stopWords = setOf(
        "about", "after", "again", "always", "because", "before", "being", "could", "every", "feel",
        "feeling", "from", "have", "just", "like", "maybe", "really", "should", "something", "that",
        "their", "there", "these", "thing", "think", "this", "today", "very", "what", "when", "where",
        "which", "while", "with", "would", "your", "yours", "myself", "been", "were", "they", "them",
        "will", "want", "know", "much", "more", "some", "than", "then", "also", "into", "over",
    )

    private val auxiliaries = setOf(
        "am", "is", "are", "was", "were", "do", "does", "did", "can", "could", "should", "would", "will",
        "shall", "may", "might", "must", "have", "has", "had",
    )
    private val articles = setOf("the", "a", "an", "it", "it's", "there", "here", "nothing", "everything", "nobody", "everyone")
    private val subjectBefore = auxiliaries + setOf("and", "but", "so", "that", "if", "when", "because", "whether", "why", "how", "what")

    /** Swaps first and second person so the user's words can be said back to them. */
    fun reflect(text: String): String {
        val words = text.trim().trimEnd('.', '!', '?', ' ').split(Regex("\\s+")).filter { it.isNotEmpty() }
        return words.mapIndexed { index, word ->
            val lower = word.lowercase().trimEnd(',', ';', ':')
            val tail = word.substring(lower.length)
            val previous = words.getOrNull(index - 1)?.lowercase()
            when {
                // "you" as an object ("... talk to you") becomes "me", as a subject "I".
                lower == "you" && index > 0 && previous !in subjectBefore -> "me$tail"
                lower in swaps -> swaps.getValue(lower) + tail
                // Only a plain word loses its capital; a name keeps it.
                index == 0 && (lower in subjectBefore || lower in stopWords || lower in articles) -> word.replaceFirstChar { it.lowercase() }
                else -> word
            }
        }.joinToString(" ")
            .replace(Regex("\\bI are\\b"), "I am")
            .replace(Regex("\\bare I\\b"), "am I")
            .replace(Regex("\\bI were\\b"), "I was")
            .replace(Regex("\\bwere I\\b"), "was I")
    }

    /** A yes/no question turned into a statement: "should you talk to me" becomes "you should talk to me". */
    private fun statement(reflected: String): String? {
        val words = reflected.split(" ")
        if (words.size < 2 || words[0].lowercase() !in auxiliaries) return null
        return (listOf(words[1], words[0]) + words.drop(2)).joinToString(" ")
    }

    /** The longest word that carries meaning, used as the topic of the follow-up question. */
    fun topic(text: String): String? =
        Regex("[\\p{L}'-]+").findAll(text).map { it.value.trim('\'', '-') }
            .filter { it.length >= 4 && it.lowercase() !in stopWords && it.lowercase() !in swaps }
            .maxByOrNull { it.length }

    /**
     * A reply made from the user's message: [kind] is the content type the user sent (text, markdown,
     * key, token or path), [content] its content and [context] the path's prompt; [remembered] is a
     * topic kept by the memory-store trigger, recalled in a new chat.
     */
    fun reply(kind: String, content: String, context: String?, name: String?, firstInChat: Boolean, remembered: String? = null): String {
        val greeting = (if (firstInChat && !name.isNullOrBlank()) "Hi $name! " else "") +
            (if (firstInChat && remembered != null) "Last time you told me about \"$remembered\". " else "")
        return greeting + when (kind) {
            "path" -> {
                val file = content.substringAfterLast('/')
                val prompt = context?.takeIf { it.isNotBlank() }
                if (prompt == null) "Thanks for sharing $file. What would you like me to notice in it?"
                else "Thanks for sharing $file. You wrote: \"${reflect(prompt)}\". " + followUp(prompt)
            }
            "key", "token" -> "You chose \"${content.replace('_', ' ')}\". What made you pick that one?"
            else -> {
                val text = content.trim()
                when {
                    text.isEmpty() -> "I'm here whenever you want to talk."
                    text.endsWith("?") ->
                        (statement(reflect(text))?.let { "You're wondering whether $it. " } ?: "You're asking: ${reflect(text)}? ") +
                            "What do you think yourself? " + followUp(text)
                    text.split(Regex("\\s+")).size < 4 ->
                        "\"${reflect(text).replaceFirstChar { it.uppercase() }}\" - could you tell me a bit more?"
                    else -> "So ${reflect(text)}. " + followUp(text)
                }
            }
        }
    }

    private fun followUp(text: String): String =
        topic(text)?.let { "What does \"$it\" mean to you right now?" } ?: "How does that sit with you?"

    /**
     * The opener's first message for a chat that the app asks for (after a mood, the tutorial with
     * its first step's [tutorial] text, or with no action).
     */
    fun opener(type: String?, name: String?, lastMood: Int?, tutorial: String? = null): String {
        val who = name?.takeIf { it.isNotBlank() }?.let { " $it" }.orEmpty()
        return when {
            type == "mood" && lastMood != null ->
                "Hi$who, you rated your mood $lastMood today. Want to talk about what shaped it?"
            type == "tutorial" -> "Hi$who! " + (tutorial ?: "Send me a message and I'll answer right here.")
            else -> "Hi$who, how is your day going so far?"
        }
    }

    /** Splits [text] into chunks of a few words that together give back the text exactly. */
    fun chunks(text: String, wordsPerChunk: Int = 3): List<String> {
        val pieces = Regex("\\S+\\s*").findAll(text).map { it.value }.toList()
        return pieces.chunked(wordsPerChunk).map { it.joinToString("") }
    }

    // ---------------------------------------------------------------- personality results

    private val traits = listOf("openness", "conscientiousness", "extraversion", "agreeableness", "neuroticism")

    /**
     * Results in the shape of the app's ResultsDto for [groups] ("bigfive", "lovelang", "socmed"),
     * computed from [answers] (question id to value 1..5) over the [questions] of the data file.
     */
    fun results(groups: List<String>, questions: List<JsonObject>, answers: Map<String, Int>, archetypes: JsonObject): JsonObject {
        fun group(name: String) = questions.filter { it.str("group") == name }
        fun value(q: JsonObject): Int? = answers[q.str("id")]?.let { if (q.bool("reverse") == true) 6 - it else it }
        val out = linkedMapOf<String, Any?>()
        if ("bigfive" in groups) {
            val qs = group("bigfive")
            val scores = traits.associateWith { trait ->
                val values = qs.filter { it.str("trait") == trait }.mapNotNull(::value)
                val norm = if (values.isEmpty()) 0 else ((values.average() - 1) / 4 * 100).roundToInt()
                Triple(norm, values.isNotEmpty(), if (values.isEmpty()) null else level(norm))
            }
            val completed = qs.isNotEmpty() && qs.all { value(it) != null }
            val primary = if (completed) scores.maxByOrNull { it.value.first }?.key?.let { archetypes.str(it) ?: it } else null
            out["bigfive"] = mapOf(
                "completed" to completed,
                "data" to mapOf("scores" to scores.mapValues { (_, s) ->
                    mapOf("result" to s.third, "normscore" to s.first, "show" to s.second)
                }),
                "primary_personality" to primary,
            )
        }
        if ("lovelang" in groups) {
            val qs = group("lovelang")
            val ranked = qs.mapNotNull { q -> value(q)?.let { q.str("style") to it } }
                .groupBy({ it.first }, { it.second }).mapValues { it.value.sum() }
                .entries.sortedByDescending { it.value }
            out["lovelang"] = mapOf(
                "completed" to (qs.isNotEmpty() && qs.all { value(it) != null }),
                "data" to mapOf("primary_style" to ranked.getOrNull(0)?.key, "secondary_style" to ranked.getOrNull(1)?.key),
            )
        }
        if ("socmed" in groups) {
            val qs = group("socmed")
            val values = qs.mapNotNull(::value)
            val score = if (values.isEmpty()) null else ((values.average() - 1) / 4 * 100).roundToInt() / 10.0
            val impact = score?.let {
                when {
                    it < 2.5 -> "digital_flow"
                    it < 5.0 -> "mostly_in_sync"
                    it < 7.5 -> "screen_overload"
                    else -> "time_for_reset"
                }
            }
            out["socmed"] = mapOf(
                "completed" to (qs.isNotEmpty() && qs.all { value(it) != null }),
                "data" to mapOf("final_score" to score, "impact_level" to impact),
            )
        }
        return obj("results" to out)
    }

    private fun level(norm: Int) = when {
        norm >= 60 -> "high"
        norm <= 40 -> "low"
        else -> "medium"
    }

    internal fun options(element: JsonElement?): List<Int> =
        (element as? JsonArray)?.mapNotNull { it.int("value") } ?: emptyList()
}
