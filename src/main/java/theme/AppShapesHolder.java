/*
 * Builds two objects once at class load: an AppShape from five spacing values passed through i_2.d
 * plus one i_2.a(50), and a y0_2 that reuses the Space3, Space8 and Space12 inputs. Two getters
 * return them.
 */
package theme;

import K4.y0_2;

import x4.i_2;

public abstract class AppShapesHolder {
    public static final AppShape appShapes = new AppShape(
        i_2.d(AppSpacing.INSTANCE.getSpace3()),
        i_2.d(AppSpacing.INSTANCE.getSpace8()),
        i_2.d(AppSpacing.INSTANCE.getSpace12()),
        i_2.d(AppSpacing.INSTANCE.getSpace16()),
        i_2.a(50),
        i_2.d(AppSpacing.INSTANCE.getSpace24())
    );

    /**
     * Editing any of those three spacing getters changes both shape objects.
     */
    public static final y0_2 materialShapes = new y0_2(
        null,
        i_2.d(AppSpacing.INSTANCE.getSpace3()),
        i_2.d(AppSpacing.INSTANCE.getSpace8()),
        i_2.d(AppSpacing.INSTANCE.getSpace12()),
        null,
        17,
        null
    );

    public static final AppShape getAppShapes() {
        return appShapes;
    }

    public static final y0_2 getMaterialShapes() {
        return materialShapes;
    }
}
