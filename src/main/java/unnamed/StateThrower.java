/*
 * Throws IllegalStateException with first and second joined, and nulls print as "null".
 */
package unnamed;

public final class StateThrower {
    public static void throwState(Object first, Object second) {
        String msg = "" + first + second;
        throw new IllegalStateException(msg.toString());
    }
}
