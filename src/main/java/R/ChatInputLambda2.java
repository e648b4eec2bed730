/*
 * Draws an icon with the text "Voice input" from a painter loaded by a DescriptorKeys entry key,
 * as a composable body exposed through the INSTANCE that ComposableSingletons.lambda2 wraps.
 */
package R;

import app.descriptors.DescriptorKeys;

import material.IconView;

import core.Unit;

import painters.PainterLoader;

import runtime.Composer;
import runtime.ComposerKt;

import functions.Function2;

public final class ChatInputLambda2 implements Function2 {

    public static final ChatInputLambda2 INSTANCE = new ChatInputLambda2();

    public final void render(Composer composer, int changed) {
        // Same skip rule as the placeholder lambda: the low two bits of changed equal 2 while the
        // composer is skipping.
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(370462154, changed, -1, "ai.elin.app.android.ui.widget.chat.ComposableSingletons$ChatTextInputKt.lambda-2.<anonymous> (ChatTextInput.kt:345)");
            }

            // Loads the painter before the draw call and passes the remaining literal arguments to
            // IconView.draw as given.
            IconView.draw(PainterLoader.load(DescriptorKeys.instance.getEntryV0().getKey(), composer, 0), "Voice input", null, 0L, composer, 48, 12);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Adapts the untyped Function2 call to render and returns Unit.
        render((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }
}
