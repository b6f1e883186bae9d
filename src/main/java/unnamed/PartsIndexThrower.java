/*
 * Throws IndexOutOfBoundsException from message, first, separator and second in order; e.g.
 * ("index ", 4, " not in 0..", 3) gives "index 4 not in 0..3".
 */
package unnamed;

public final class PartsIndexThrower {

    public static void throwIndexOutOfBoundsFromParts(String message, int first, Object separator, int second) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(separator);
        builder = builder.append(second);
        String text = builder.toString();
        throw new IndexOutOfBoundsException(text);
    }
}
