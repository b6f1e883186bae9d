/*
 * Throws IllegalArgumentException whose message is prefix followed by the long value.
 */
package unnamed;

public final class LongArgumentThrower {
    public static void throwLongArgument(String prefix, long value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }
}
