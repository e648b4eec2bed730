/*
 * Holds three public static int values that are not final, so any code may reassign them.
 */
package app.wireframe;

public abstract class ViewTagIds {
    public static int viewTagIdOne = 2131362193;
    public static int viewTagIdTwo = 2131362194;
    public static int viewTagIdThree = 2131362197;
}
