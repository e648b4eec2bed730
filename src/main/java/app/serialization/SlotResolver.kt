/*
 * Decodes named slots from a map of raw JSON elements on demand and caches each successful result
 * by sid. Typed getters pass their base serializer to resolveSlot, which decodes with
 * JsonConfig.json.
 */
package app.serialization

import app.slots.AudioSlot
import app.slots.ImageSlot
import app.slots.LinkSlot
import app.slots.SlotValue
import app.slots.TextSlot
import app.slots.VideoSlot
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement

/**
 * Ленивый резолвер data-driven слотов.
 */
class SlotResolver(private val slots: Map<String, JsonElement>) {

    private val resolved = mutableMapOf<String, SlotValue>()

    /**
     * Метод для каждого типа слота; результат кэшируется по sid.
     */
    fun getAudioSlot(sid: String): AudioSlot? = resolveSlot(sid, AudioSlot.serializer()) as AudioSlot?
    fun getVideoSlot(sid: String): VideoSlot? = resolveSlot(sid, VideoSlot.serializer()) as VideoSlot?
    fun getImageSlot(sid: String): ImageSlot? = resolveSlot(sid, ImageSlot.serializer()) as ImageSlot?
    fun getTextSlot(sid: String): TextSlot? = resolveSlot(sid, TextSlot.serializer()) as TextSlot?
    fun getLinkSlot(sid: String): LinkSlot? = resolveSlot(sid, LinkSlot.serializer()) as LinkSlot?

    /**
     * Универсальный резолвер с кэшированием.
     */
    fun resolveSlot(sid: String, strategy: DeserializationStrategy<*>): SlotValue? {
        // A sid missing from slots returns null before the cache is checked; a JsonNull element is
        // not filtered out here and goes on to decoding.
        val element = slots[sid] ?: return null
        val cached = resolved[sid]
        if (cached != null) return cached
        // The unchecked cast accepts any strategy; if decoding fails, the error propagates and
        // nothing is cached, so the next call decodes again.
        val resolved = JsonConfig.json.decodeFromJsonElement(strategy as DeserializationStrategy<SlotValue>, element)
        this.resolved[sid] = resolved
        return resolved
    }
}
