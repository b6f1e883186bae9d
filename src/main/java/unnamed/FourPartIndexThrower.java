/*
 * Throws IndexOutOfBoundsException from message, first, separator and second in that order; e.g.
 * ("index ", 5, ", size ", 3) gives "index 5, size 3".
 */
package unnamed;

public final class FourPartIndexThrower {

    public static void throwIndexOutOfBoundsWithFour(String message, int first, Object separator, int second) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(separator);
        builder = builder.append(second);
        throw new IndexOutOfBoundsException(builder.toString());
    }
}
