/*
 * Throws IllegalArgumentException from message, first, separator and second in order; e.g. ("range
 * ", 2, "..", 9) gives "range 2..9".
 */
package unnamed;

public final class IntObjectArgumentThrower {

    public static void throwIllegalArgumentMixed(String message, int first, Object separator, int second) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(separator);
        builder = builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }
}
