/*
 * Throws IllegalStateException with message followed by detail, and a null detail is appended as
 * "null".
 */
package unnamed;

public final class DetailStateThrower {

    public static void throwIllegalStateWithDetail(String message, Object detail) {
        StringBuilder p = new StringBuilder(message);
        p = p.append(detail);
        throw new IllegalStateException(p.toString());
    }
}
