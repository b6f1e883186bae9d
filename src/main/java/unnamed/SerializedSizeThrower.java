/*
 * Throws IllegalStateException reporting a negative serialized size.
 */
package unnamed;

public final class SerializedSizeThrower {
    public static void throwNegativeSize(int capacity, int computed) {
        // The capacity only presizes the builder, so a computed value of -3 gives "serialized size
        // must be non-negative, was -3".
        StringBuilder sb = new StringBuilder(capacity);
        sb.append("serialized size must be non-negative, was ").append(computed);
        throw new IllegalStateException(sb.toString());
    }
}
