/*
 * Wraps Math.addExact and Math.multiplyExact for int and long arguments, so any overflow throws
 * ArithmeticException instead of wrapping around.
 */
package app.math;

public abstract class ExactMath {
    public static final long safeAdd(long left, long right) {
        return Math.addExact(left, right);
    }

    public static final int safeMultiplyInt(int a, int b) {
        return Math.multiplyExact(a, b);
    }

    public static final long safeMultiplyLong(long a, long b) {
        return Math.multiplyExact(a, b);
    }
}
