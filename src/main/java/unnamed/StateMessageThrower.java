/*
 * Throws IllegalStateException with message used as given, null included.
 */
package unnamed;

public final class StateMessageThrower {
    public static void throwStateMessage(String message) {
        throw new IllegalStateException(message);
    }
}
