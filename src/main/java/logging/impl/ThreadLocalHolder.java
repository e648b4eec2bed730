/*
 * Wraps one plain ThreadLocal, which child threads do not inherit, in a final field.
 */
package logging.impl;

public class ThreadLocalHolder {
    public final ThreadLocal threadLocal = new ThreadLocal();
}
