/*
 * Composable body that passes ChatScreenUi.ChatPreviewUpdate a ChatViewState with one flag set to
 * true and all other flags false and references null, under the same skip check and optional
 * tracing as its siblings.
 */
package app.chat.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.chat2.ChatViewState;

public final class ChatScreenLambda7 implements Function2 {

    public static final ChatScreenLambda7 instance = new ChatScreenLambda7();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(5424656, $changed, -1, "ai.elin.app.android.ui.screen.chat.ComposableSingletons$ChatScreenUiKt.lambda-7.<anonymous> (ChatScreenUi.kt:668)");
        }
        // Compared with ChatScreenLambda3, the twenty-first argument is true instead of false, and
        // the integer before the trailing null is 7340029 instead of 8388605.
        ChatScreenUi.ChatPreviewUpdate(new ChatViewState(null, false, null, null, null, null, null, false, null, null, null, null, null, null, false,
                false, false, false, false, null, true, false,
                false, 7340029, null), $composer, 0);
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
