/*
 * Throws IllegalArgumentException about a mismatch in the count of parts.
 */
package unnamed;

public final class PartsThrower {
    public static void throwPartsMismatch(String prefix, int expected, Object array, Object value) {
        StringBuilder sb = new StringBuilder(prefix);
        // For prefix "Expected ", 3, "[a, b]" and "a,b" the message is "Expected 3 parts: [a, b]
        // in a,b".
        sb.append(expected).append(" parts: ").append(array).append(" in ").append(value);
        throw new IllegalArgumentException(sb.toString());
    }
}
