/*
 * Builds one shared AppDimensions at class load from the Space24 and Space32 spacing values and
 * null, and getDimensions returns it.
 */
package theme;

public abstract class AppDimensionsHolder {
    public static final AppDimensions dimensions = new AppDimensions(
        AppSpacing.INSTANCE.getSpace24(),
        AppSpacing.INSTANCE.getSpace32(),
        null
    );

    public static final AppDimensions getDimensions() {
        return dimensions;
    }
}
