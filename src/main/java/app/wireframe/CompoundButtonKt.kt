package app.wireframe

import android.graphics.drawable.Drawable
import android.widget.CompoundButton
import app.util.read

/** Returns the button drawable, reading the `mButtonDrawable` field when the getter returns null. */
fun CompoundButton.getCheckDrawable(): Drawable? {
    // Falls back to the field only when the getter returns null, and the result may still be null.
    return buttonDrawable ?: read<Drawable>(this, "mButtonDrawable")
}
