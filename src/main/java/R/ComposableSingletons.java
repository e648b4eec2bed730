/*
 * Wraps the two chat-input render singletons once, at class initialisation, each under the same
 * key its own trace event uses; the getters return the current static fields.
 */
package R;

import composition.ComposableLambdaHelper;

import functions.Function2;

public final class ComposableSingletons {

    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static Function2 lambda1 = ComposableLambdaHelper.create(-1354414112, false, ChatInputLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaHelper.create(370462154, false, ChatInputLambda2.INSTANCE);


    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
