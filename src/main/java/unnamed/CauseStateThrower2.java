/*
 * Throws an IllegalStateException wrapping the given cause, so the method never returns normally.
 */
package unnamed;

public final class CauseStateThrower2 {

    public static void throwIllegalStateWithCause(Throwable cause) {
        throw new IllegalStateException(cause);
    }
}
