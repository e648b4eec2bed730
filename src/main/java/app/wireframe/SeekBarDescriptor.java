/*
 * Narrows AbsSeekBarDescriptor to the platform SeekBar. AppCompatSeekBarDescriptor extends it.
 */
package app.wireframe;

import android.widget.SeekBar;

public class SeekBarDescriptor extends AbsSeekBarDescriptor {

    public final Class viewClass = SeekBar.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
