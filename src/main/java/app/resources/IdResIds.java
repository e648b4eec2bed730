/*
 * Holds five int ids in static fields, consecutive from resa through rese.
 */
package app.resources;

/**
 * View id resource ids.
 */
public abstract class IdResIds {

    public static int resa = 2131296256;
    public static int resb = 2131296257;
    public static int resc = 2131296258;
    public static int resd = 2131296259;
    public static int rese = 2131296260;
}
