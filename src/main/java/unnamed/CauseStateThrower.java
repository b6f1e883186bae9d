/*
 * Throws IllegalStateException with a, b and c joined as its message and e as its cause.
 */
package unnamed;

public final class CauseStateThrower {
    public static void throwStateWithCause(Object a, Object b, Object c, Throwable e) {
        String msg = "" + a + b + c;
        throw new IllegalStateException(msg, e);
    }
}
