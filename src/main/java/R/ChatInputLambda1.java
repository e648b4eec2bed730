/*
 * Emits ChatTextInputKt.textFieldPlaceholderInvoke as a composable body, through the shared
 * INSTANCE that ComposableSingletons.lambda1 wraps.
 */
package R;

import core.Unit;

import runtime.Composer;
import runtime.ComposerKt;

import functions.Function2;

public final class ChatInputLambda1 implements Function2 {

    public static final ChatInputLambda1 INSTANCE = new ChatInputLambda1();

    public final void render(Composer composer, int changed) {
        // Skips only when the low two bits of changed are 2 and the composer is skipping: changed
        // 6 gives 6 & 3 = 2 and skips, while changed 1 gives 1 and renders.
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1354414112, changed, -1, "ai.elin.app.android.ui.widget.chat.ComposableSingletons$ChatTextInputKt.lambda-1.<anonymous> (ChatTextInput.kt:259)");
            }

            ChatTextInputKt.textFieldPlaceholderInvoke(composer, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Casts the arguments, throwing ClassCastException for other types, and returns Unit.
        render((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }
}
