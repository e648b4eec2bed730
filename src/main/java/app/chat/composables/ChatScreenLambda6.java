/*
 * Composable body that builds a short conversation and hands it, inside a ChatViewState, to
 * ChatScreenUi.ChatPreviewUpdate. The messages are assembled into a PersistentList of
 * ChatMessages2 groups, each holding TextBubbleItem entries, and that list plus two strings are
 * the only non-null references in the state. Skipping and tracing follow the same pattern as the
 * other bodies in this package.
 */
package app.chat.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentList;
import kotlinx.datetime.Clock;

import app.chat2.ChatViewState;

import app.ui.ChatMessages2;
import app.ui.TextBubbleItem;

public final class ChatScreenLambda6 implements Function2 {

    public static final ChatScreenLambda6 instance = new ChatScreenLambda6();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-28696133, $changed, -1, "ai.elin.app.android.ui.screen.chat.ComposableSingletons$ChatScreenUiKt.lambda-6.<anonymous> (ChatScreenUi.kt:612)");
        }
        // Four groups alternate UserMessages and AssistantMessages. Bubble ids run 0 to 4 in
        // order, and the last assistant group holds two bubbles, so it uses the array form of
        // listOf while the others use the single-element form. Each timestamp comes from
        // Clock.System when this body runs, so the times differ on every pass that is not skipped.
        PersistentList messages = ExtensionsKt.persistentListOf(
            new ChatMessages2[] {
                new ChatMessages2.UserMessages(CollectionsKt__CollectionsJVMKt.listOf(new TextBubbleItem(0, Clock.System.INSTANCE.now(), "Hello", null, 8, null)), null, 2, null),
                new ChatMessages2.AssistantMessages(CollectionsKt__CollectionsJVMKt.listOf(new TextBubbleItem(1, Clock.System.INSTANCE.now(), "Hi", null, 8, null)), false, 2, null),
                new ChatMessages2.UserMessages(CollectionsKt__CollectionsJVMKt.listOf(new TextBubbleItem(2, Clock.System.INSTANCE.now(), "How are you?", null, 8, null)), null, 2, null),
                new ChatMessages2.AssistantMessages(CollectionsKt__CollectionsKt.listOf(new TextBubbleItem[] {
                        new TextBubbleItem(3, Clock.System.INSTANCE.now(), "I'm fine", null, 8, null),
                        new TextBubbleItem(4, Clock.System.INSTANCE.now(), "Good to hear", null, 8, null)
                    }), false, 2, null)
            }
        );
        // The message list goes in as the seventh ChatViewState argument and text goes in the
        // fourth and fifth; the integer before the trailing null is 8388517, which differs from
        // the other states built in this package.
        ChatScreenUi.ChatPreviewUpdate(new ChatViewState(null, false, null, "Hello", "The morning chat with Nova about the weather", null, messages, false, null, null, null, null, null, null, false,
                false, false, false, false, null, false, false,
                false,
                8388517, null), $composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object object0, Object object1) {
        Composer $composer = (Composer) object0;
        int $changed = ((Number) object1).intValue();
        this.render($composer, $changed);
        return Unit.INSTANCE;
    }
}
