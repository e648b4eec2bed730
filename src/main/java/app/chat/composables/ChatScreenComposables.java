/*
 * Holds seven shared composable functions, each built once when the class loads by wrapping the
 * singleton body of ChatScreenLambda1 to ChatScreenLambda7 with
 * ComposableLambdaKt.composableLambdaInstance. Each wrapper's key is the same key its body passes
 * to traceEventStart, and callers reach the wrappers through the static fields or the two getters.
 */
package app.chat.composables;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Object for holding the composables of the ChatScreen.
 */
public final class ChatScreenComposables {

    public static final ChatScreenComposables instance = new ChatScreenComposables();

    /**
     * Tracking is switched off for each wrapper and one Function2 object is shared by every
     * caller; the wrapped bodies have no fields, so their output depends only on the composer and
     * flags they are invoked with.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-367353436, false,
        ChatScreenLambda1.instance);

    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1198007070, false,
        ChatScreenLambda2.instance);

    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1893458564, false,
        ChatScreenLambda3.instance);

    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(-469693267, false,
        ChatScreenLambda4.instance);

    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(1541229345, false,
        ChatScreenLambda5.instance);

    public static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(-28696133, false,
        ChatScreenLambda6.instance);

    public static Function2 lambda7 = ComposableLambdaKt.composableLambdaInstance(5424656, false,
        ChatScreenLambda7.instance);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
