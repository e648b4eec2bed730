/*
 * Holds no state or behaviour; its only member is the shared INSTANCE.
 */
package app.buffer;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();
}
