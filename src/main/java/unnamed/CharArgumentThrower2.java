/*
 * Throws IllegalArgumentException whose text is message, then value, then character cast to a
 * char; e.g. ("n=", 7, 41) gives "n=7)".
 */
package unnamed;

public final class CharArgumentThrower2 {

    public static void throwIllegalArgumentWithChar(String message, int value, int character) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(value);
        builder = builder.append((char) character);
        throw new IllegalArgumentException(builder.toString());
    }
}
