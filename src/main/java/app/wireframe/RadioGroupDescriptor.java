/*
 * Narrows LinearLayoutDescriptor to the platform RadioGroup, held as a class literal.
 */
package app.wireframe;

import android.widget.RadioGroup;

public final class RadioGroupDescriptor extends LinearLayoutDescriptor {

    public final Class viewClass = RadioGroup.class;

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
