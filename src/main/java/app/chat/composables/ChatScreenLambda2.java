/*
 * Composable body that calls ChatScreenUi.EmptyChatPreview with a null first argument; invoke
 * unboxes the composer and flags, and render skips the group or runs that one call between
 * optional trace events.
 */
package app.chat.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatScreenLambda2 implements Function2 {

    public static final ChatScreenLambda2 instance = new ChatScreenLambda2();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        // Tracing is entered only when isTraceInProgress reports true, and the closing
        // traceEventEnd is guarded the same way after the call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1198007070, $changed, -1, "ai.elin.app.android.ui.screen.chat.ComposableSingletons$ChatScreenUiKt.lambda-2.<anonymous> (ChatScreenUi.kt:242)");
        }
        ChatScreenUi.EmptyChatPreview(null, $composer, 0, 1);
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
