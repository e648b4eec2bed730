/*
 * Narrows LinearLayoutDescriptor to the nested TabLayout$TabView, found by its binary name once
 * per constructed instance.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class TabViewDescriptor extends LinearLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.tabs.TabLayout$TabView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
