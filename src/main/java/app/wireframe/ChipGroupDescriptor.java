/*
 * Narrows FlowLayoutDescriptor to ChipGroup. Construction looks up both FlowLayout and ChipGroup,
 * and getViewClass returns ChipGroup.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class ChipGroupDescriptor extends FlowLayoutDescriptor {
    public final Class viewClass = ClassLoaders.loadClass(
            "com.google.android.material.chip.ChipGroup");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
