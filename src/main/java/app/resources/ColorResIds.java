/*
 * Holds four int ids in static fields, consecutive from resa to resd.
 */
package app.resources;

/**
 * Resource ids.
 */
public abstract class ColorResIds {

    public static int resa = 2131099794;
    public static int resb = 2131099795;
    public static int resc = 2131099796;
    public static int resd = 2131099797;
}
