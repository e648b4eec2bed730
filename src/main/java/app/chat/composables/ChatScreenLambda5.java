/*
 * Composable body that passes ChatScreenUi.ChatPreviewUpdate a ChatViewState carrying a UiError,
 * with every other reference null and every flag false. Skipping and tracing work as in the other
 * bodies here.
 */
package app.chat.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.chat2.ChatViewState;

import text.TextValues;

import app.ui.UiError;

public final class ChatScreenLambda5 implements Function2 {

    public static final ChatScreenLambda5 instance = new ChatScreenLambda5();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1541229345, $changed, -1, "ai.elin.app.android.ui.screen.chat.ComposableSingletons$ChatScreenUiKt.lambda-5.<anonymous> (ChatScreenUi.kt:601)");
        }
        // The third argument is a UiError built from TextValues.of("Title") and
        // TextValues.of("Message"); besides that, only the integer before the trailing null,
        // 8388601, differs from the states built in ChatScreenLambda3 and ChatScreenLambda4.
        ChatScreenUi.ChatPreviewUpdate(new ChatViewState(null, false, new UiError(TextValues.of("Title"), TextValues.of("Message")), null, null, null, null, false, null, null, null, null, null, null, false,
                false, false, false, false, null, false, false,
                false,
                8388601, null), $composer, 0);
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
