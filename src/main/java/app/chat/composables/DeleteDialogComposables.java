/*
 * Holds one shared composable, built at class load by wrapping the DeleteDialogLambda1 singleton
 * with composableLambdaInstance under the same key that body traces with; getDeleteDialogLambda
 * returns that wrapper.
 */
package app.chat.composables;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Object for holding the composable functions of the ChatDeleteDialog.
 */
public final class DeleteDialogComposables {

    public static final DeleteDialogComposables instance = new DeleteDialogComposables();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1619203641, false,
        DeleteDialogLambda1.instance);

    public final Function2 getDeleteDialogLambda() {
        return lambda1;
    }
}
