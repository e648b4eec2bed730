/*
 * Holds four int ids in static fields, increasing by one from resa to resd.
 */
package app.resources;

/**
 * Menu resource ids.
 */
public abstract class MenuResIds {

    public static int resa = 2131755013;
    public static int resb = 2131755014;
    public static int resc = 2131755015;
    public static int resd = 2131755016;
}
