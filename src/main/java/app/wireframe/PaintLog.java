/*
 * Appends the paint's description and the type code to the caller's builder, which keeps them,
 * then debug-logs the builder's full text under the given tag.
 */
package app.wireframe;

import android.graphics.Paint;
import android.util.Log;

public abstract class PaintLog {
    public static void logPaint(Paint paint, StringBuilder stringBuilder, char logTypeCode, String tag) {
        stringBuilder.append(PaintHelpers.describePaint(paint));
        stringBuilder.append(logTypeCode);
        Log.d(tag, stringBuilder.toString());
    }
}
