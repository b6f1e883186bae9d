/*
 * Throws IllegalStateException with message followed by index; e.g. ("bad state ", 4) gives "bad
 * state 4".
 */
package unnamed;

public final class IllegalStateThrower2 {

    public static void throwIllegalStateWithIndex(String message, int index) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(index);
        throw new IllegalStateException(builder.toString());
    }
}
