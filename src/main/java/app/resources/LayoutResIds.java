/*
 * Holds three int ids, consecutive from resa to resc, as static fields.
 */
package app.resources;

/**
 * Layout resource ids.
 */
public abstract class LayoutResIds {

    public static int resa = 2131689472;
    public static int resb = 2131689473;
    public static int resc = 2131689474;
}
