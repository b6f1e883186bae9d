/*
 * Throws IllegalStateException whose text is message, then detail, then character cast to a char;
 * e.g. ("bad ", "x", 46) gives "bad x.".
 */
package unnamed;

public final class CharStateThrower {

    public static void throwIllegalStateWithChar(String message, Object detail, int character) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(detail);
        builder = builder.append((char) character);
        throw new IllegalStateException(builder.toString());
    }
}
