package theme;

import androidx.compose.material3.Shapes;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public abstract class AppShapesHolder {
    /**
     * Most corner sizes come from AppSpacing, so changing a spacing value also reshapes these.
     */
    public static final AppShape appShapes = new AppShape(
        RoundedCornerShapeKt.RoundedCornerShape-0680j_4(AppSpacing.INSTANCE.getSpace3()),
        RoundedCornerShapeKt.RoundedCornerShape-0680j_4(AppSpacing.INSTANCE.getSpace8()),
        RoundedCornerShapeKt.RoundedCornerShape-0680j_4(AppSpacing.INSTANCE.getSpace12()),
        RoundedCornerShapeKt.RoundedCornerShape-0680j_4(AppSpacing.INSTANCE.getSpace16()),
        RoundedCornerShapeKt.RoundedCornerShape(50),
        RoundedCornerShapeKt.RoundedCornerShape-0680j_4(AppSpacing.INSTANCE.getSpace24())
    );

    /**
     * The three sized slots repeat the first three sizes of appShapes (3, 8, 12). Keep them in
     * step when either changes.
     */
    public static final Shapes materialShapes = new Shapes(
        null,
        RoundedCornerShapeKt.RoundedCornerShape-0680j_4(AppSpacing.INSTANCE.getSpace3()),
        RoundedCornerShapeKt.RoundedCornerShape-0680j_4(AppSpacing.INSTANCE.getSpace8()),
        RoundedCornerShapeKt.RoundedCornerShape-0680j_4(AppSpacing.INSTANCE.getSpace12()),
        null,
        17,
        null
    );

    public static final AppShape getAppShapes() {
        return appShapes;
    }

    public static final Shapes getMaterialShapes() {
        return materialShapes;
    }
}
