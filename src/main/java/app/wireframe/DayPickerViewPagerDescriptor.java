/*
 * Narrows ViewPagerBaseDescriptor to android.widget.DayPickerViewPager, which is looked up by name
 * when each instance is constructed.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class DayPickerViewPagerDescriptor extends ViewPagerBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("android.widget.DayPickerViewPager");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
