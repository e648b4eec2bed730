/*
 * Builds one shared Json instance that skips unknown fields, accepts lenient input and writes
 * default values. Its module registers the concrete subclasses of each polymorphic base, so
 * decoding reads the class discriminator and picks the matching serializer. Block, Action, Widget,
 * Event and Effect also get a default deserializer for unregistered names, while the slot bases
 * have none. The instance is built on first access of json or jsonLazy. The two null helpers treat
 * a missing element and JsonNull the same way.
 */
package app.serialization

import app.actions.Action
import app.actions.ActionSwipe
import app.actions.ActionTap
import app.blocks.Block
import app.blocks.FileBlock
import app.blocks.ImageBlock
import app.blocks.LinkBlock
import app.blocks.StickerBlock
import app.blocks.TextBlock
import app.blocks.VideoBlock
import app.events.Effect
import app.events.EffectFlash
import app.events.EffectHaptic
import app.events.EffectSound
import app.events.EffectToast
import app.events.Event
import app.events.EventClick
import app.events.EventCustom
import app.events.EventSwipe
import app.events.EventView
import app.slots.AudioSlot
import app.slots.FileSlot
import app.slots.ImageSlot
import app.slots.LinkSlot
import app.slots.TextSlot
import app.slots.VideoSlot
import app.widgets.Widget
import app.widgets.WidgetButton
import app.widgets.WidgetChart
import app.widgets.WidgetDate
import app.widgets.WidgetGrid
import app.widgets.WidgetImage
import app.widgets.WidgetInput
import app.widgets.WidgetLabel
import app.widgets.WidgetList
import app.widgets.WidgetMap
import app.widgets.WidgetPicker
import app.widgets.WidgetProgress
import app.widgets.WidgetSlider
import app.widgets.WidgetTime
import app.widgets.WidgetToggle
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * JSON конфигурация с единственным Json экземпляром и polymorphic-сериализацией.
 * Единственный Json экземпляр через lazy delegate.
 * Весь polymorphic + defaultDeserializer внутри configuration блока.
 */
object JsonConfig {
    /**
     * Kotlin lazy is synchronized by default, so buildJson runs once even when several threads
     * read it first; json below delegates to this same Lazy, so both share one instance.
     */
    val jsonLazy: Lazy<Json> = lazy { buildJson() }

    private fun buildJson(): Json = Json {
        // Input fields that match no property are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        // Lenient parsing accepts unquoted keys and string values that strict JSON rejects.
        isLenient = true
        // Properties equal to their default value are still written when encoding.
        encodeDefaults = true
        // In JSON a subclass is marked by its serial name in the class discriminator field, "type"
        // unless configured otherwise; each base resolves only the subclasses listed in its own
        // block.
        serializersModule = SerializersModule {
            // ВСЕ subclass() и defaultDeserializer() ВНУТРИ этого блока
            polymorphic(Block::class) {
                subclass(TextBlock::class, TextBlock.serializer())
                subclass(ImageBlock::class, ImageBlock.serializer())
                subclass(LinkBlock::class, LinkBlock.serializer())
                subclass(VideoBlock::class, VideoBlock.serializer())
                subclass(StickerBlock::class, StickerBlock.serializer())
                subclass(FileBlock::class, FileBlock.serializer())
                // The lambda receives the discriminator value, or null when the field is absent;
                // for Block, any unregistered or missing name decodes with the ImageBlock
                // serializer.
                defaultDeserializer { className: String? -> ImageBlock.serializer() }
            }
            polymorphic(Action::class) {
                subclass(ActionTap::class, ActionTap.serializer())
                subclass(ActionSwipe::class, ActionSwipe.serializer())
                // Unregistered or missing Action names decode to Action.Unknown instead of
                // throwing.
                defaultDeserializer { className: String? -> Action.Unknown.serializer() }
            }
            polymorphic(Widget::class) {
                subclass(WidgetButton::class, WidgetButton.serializer())
                subclass(WidgetLabel::class, WidgetLabel.serializer())
                subclass(WidgetImage::class, WidgetImage.serializer())
                subclass(WidgetList::class, WidgetList.serializer())
                subclass(WidgetGrid::class, WidgetGrid.serializer())
                subclass(WidgetToggle::class, WidgetToggle.serializer())
                subclass(WidgetSlider::class, WidgetSlider.serializer())
                subclass(WidgetPicker::class, WidgetPicker.serializer())
                subclass(WidgetDate::class, WidgetDate.serializer())
                subclass(WidgetTime::class, WidgetTime.serializer())
                subclass(WidgetInput::class, WidgetInput.serializer())
                subclass(WidgetProgress::class, WidgetProgress.serializer())
                subclass(WidgetChart::class, WidgetChart.serializer())
                subclass(WidgetMap::class, WidgetMap.serializer())
                // For example, a widget whose discriminator matches none of the fourteen names
                // above decodes as Widget.Fallback, with its other fields read by that serializer
                // and unknown keys skipped.
                defaultDeserializer { className: String? -> Widget.Fallback.serializer() }
            }
            polymorphic(Event::class) {
                subclass(EventClick::class, EventClick.serializer())
                subclass(EventView::class, EventView.serializer())
                subclass(EventSwipe::class, EventSwipe.serializer())
                subclass(EventCustom::class, EventCustom.serializer())
                // Event uses Event.Unknown for unregistered names.
                defaultDeserializer { className: String? -> Event.Unknown.serializer() }
            }
            polymorphic(Effect::class) {
                subclass(EffectSound::class, EffectSound.serializer())
                subclass(EffectHaptic::class, EffectHaptic.serializer())
                subclass(EffectFlash::class, EffectFlash.serializer())
                subclass(EffectToast::class, EffectToast.serializer())
                // Effect uses Effect.Fallback for unregistered names.
                defaultDeserializer { className: String? -> Effect.Fallback.serializer() }
            }
            // Slot bases have no default deserializer, so a discriminator naming no registered
            // variant makes decoding throw SerializationException, which SlotResolver passes on to
            // its caller.
            polymorphic(AudioSlot::class) {
                subclass(AudioSlot.Variant1::class, AudioSlot.Variant1.serializer())
                subclass(AudioSlot.Variant2::class, AudioSlot.Variant2.serializer())
                subclass(AudioSlot.Variant3::class, AudioSlot.Variant3.serializer())
            }
            polymorphic(VideoSlot::class) {
                subclass(VideoSlot.Variant1::class, VideoSlot.Variant1.serializer())
                subclass(VideoSlot.Variant2::class, VideoSlot.Variant2.serializer())
                subclass(VideoSlot.Variant3::class, VideoSlot.Variant3.serializer())
            }
            polymorphic(TextSlot::class) {
                subclass(TextSlot.Variant1::class, TextSlot.Variant1.serializer())
                subclass(TextSlot.Variant2::class, TextSlot.Variant2.serializer())
                subclass(TextSlot.Variant3::class, TextSlot.Variant3.serializer())
            }
            polymorphic(ImageSlot::class) {
                subclass(ImageSlot.Variant1::class, ImageSlot.Variant1.serializer())
                subclass(ImageSlot.Variant2::class, ImageSlot.Variant2.serializer())
                subclass(ImageSlot.Variant3::class, ImageSlot.Variant3.serializer())
            }
            polymorphic(LinkSlot::class) {
                subclass(LinkSlot.Variant1::class, LinkSlot.Variant1.serializer())
                subclass(LinkSlot.Variant2::class, LinkSlot.Variant2.serializer())
                subclass(LinkSlot.Variant3::class, LinkSlot.Variant3.serializer())
                // LinkSlot registers four variants, one more than the audio, video, text and image
                // slots.
                subclass(LinkSlot.Variant4::class, LinkSlot.Variant4.serializer())
            }
            // SlotResolver has no typed getter for FileSlot, so it is decoded only through
            // resolveSlot with an explicit strategy.
            polymorphic(FileSlot::class) {
                subclass(FileSlot.Variant1::class, FileSlot.Variant1.serializer())
                subclass(FileSlot.Variant2::class, FileSlot.Variant2.serializer())
            }
        }
    }

    /** Единственный экземпляр Json. */
    val json: Json by jsonLazy

    /** Проверка JSON поля на non-null */
    fun isPresent(element: JsonElement?): Boolean = !isJsonNull(element)

    /** Проверка что элемент является JsonNull */
    fun isJsonNull(element: JsonElement?): Boolean =
        element == null || element is kotlinx.serialization.json.JsonNull
}
