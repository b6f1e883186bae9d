/*
 * Throws IllegalArgumentException whose text starts "Length too large: ", followed directly by
 * length and then limit.
 */
package unnamed;

public final class LengthCheckErrors {

    public static void throwLengthTooLarge(int length, int limit) {
        String message = "Length too large: " + length;
        message = message + limit;
        throw new IllegalArgumentException(message);
    }
}
