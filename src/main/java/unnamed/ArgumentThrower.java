/*
 * Throws IllegalArgumentException with a and b concatenated, and any null argument prints as
 * "null".
 */
package unnamed;

public final class ArgumentThrower {
    public static void throwArgument(Object a, Object b) {
        throw new IllegalArgumentException("" + a + b);
    }
}
