/*
 * Renders the body of the chat delete dialog. After the usual skip check it resolves an icon
 * painter, a tint colour from the app theme and two strings, then passes them all to
 * DialogKt.SimpleDialogContent together with a full-width modifier. Every lookup takes the
 * composer, so each one runs inside composition on every pass that is not skipped.
 */
package app.chat.composables;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.dialog.DialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.descriptors.DescriptorKeys;
import app.descriptors.PainterResources;
import resources.StringKeys;
import resources.StringResources;

import theme.AppTheme;

public final class DeleteDialogLambda1 implements Function2 {

    public static final DeleteDialogLambda1 instance = new DeleteDialogLambda1();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1619203641, $changed, -1, "ai.elin.app.android.ui.screen.chat.ComposableSingletons$ChatDeleteDialogKt.lambda-1.<anonymous> (ChatDeleteDialog.kt:30)");
        }

        StringKeys descriptors = StringKeys.instance;

        // The icon key comes from DescriptorKeys and is turned into a Painter within composition,
        // so it is resolved again each time this body runs.
        Painter painter = PainterResources.painterResource(DescriptorKeys.instance.getDialogIcon(), $composer, 0);
        // The theme colours are read for the current composer and reduced to a long colour value,
        // which is passed on as the icon tint.
        long iconTintColor = AppTheme.INSTANCE.getColors($composer, AppTheme.stable).value();

        // The title and message are resolved from StringKeys in that order, filling the second and
        // third parameters, and the modifier makes the content span the full available width.
        DialogKt.SimpleDialogContent(painter, StringResources.stringResource(descriptors.title(), $composer, 0), StringResources.stringResource(descriptors.message(), $composer, 0),
            SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), iconTintColor, $composer, 3072, 0);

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
