/*
 * Composable body that builds a ChatViewState with every reference argument null and every flag
 * false, then passes it to ChatScreenUi.ChatPreviewUpdate. It follows the same skip check and
 * optional tracing as the other bodies in this package.
 */
package app.chat.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.chat2.ChatViewState;

public final class ChatScreenLambda3 implements Function2 {

    public static final ChatScreenLambda3 instance = new ChatScreenLambda3();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1893458564, $changed, -1, "ai.elin.app.android.ui.screen.chat.ComposableSingletons$ChatScreenUiKt.lambda-3.<anonymous> (ChatScreenUi.kt:589)");
        }
        // The only argument that differs from the state built in ChatScreenLambda4 is the integer
        // before the trailing null, 8388605 here; a fresh state object is built on every pass that
        // is not skipped.
        ChatScreenUi.ChatPreviewUpdate(new ChatViewState(null, false, null, null, null, null, null, false, null, null, null, null, null, null, false,
                false, false, false, false, null, false, false,
                false, 8388605, null), $composer, 0);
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
