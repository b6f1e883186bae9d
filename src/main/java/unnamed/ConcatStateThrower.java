/*
 * Throws IllegalStateException whose message joins a, b and c, and nulls print as "null".
 */
package unnamed;

public final class ConcatStateThrower {
    public static void throwConcatState(Object a, Object b, Object c) {
        String msg = "" + a + b + c;
        throw new IllegalStateException(msg);
    }
}
