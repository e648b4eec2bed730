/*
 * Throws ClassCastException when the argument is non-null and returns normally when it is null.
 */
package ai.elin.app.android.ui.screen;

public abstract /* synthetic */ class ChangeNameScreenUiKt$ChangeNameScreenUi$$inlined$EventsEffect$1$1$$ExternalSyntheticThrowCCEIfNotNull0 {
    public static /* synthetic */ void m(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
