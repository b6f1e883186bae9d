/*
 * Throws IllegalStateException built from message and three appended parts; e.g. ("step ", "a", "
 * before ", "b") gives "step a before b".
 */
package unnamed;

public final class ThreePartStateThrower {

    public static void throwIllegalStateWithThree(String message, Object first, Object second, Object third) {
        StringBuilder sb = new StringBuilder(message);
        sb = sb.append(first);
        sb = sb.append(second);
        sb = sb.append(third);
        throw new IllegalStateException(sb.toString());
    }
}
