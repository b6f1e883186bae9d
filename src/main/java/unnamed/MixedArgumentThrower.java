/*
 * Throws IllegalArgumentException from message, first, separator and second joined in order; e.g.
 * ("from ", 1, " to ", 0) gives "from 1 to 0".
 */
package unnamed;

public final class MixedArgumentThrower {

    public static void throwIllegalArgumentMixedParts(String message, int first, Object separator, int second) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(separator);
        builder = builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }
}
