/*
 * Narrows FrameLayoutDescriptor to the platform DatePicker, held as a class literal.
 */
package app.wireframe;

import android.widget.DatePicker;

public final class DatePickerDescriptor extends FrameLayoutDescriptor {

    public final Class viewClass = DatePicker.class;

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
