/*
 * Throws NumberFormatException whose message is prefix followed by value.
 */
package unnamed;

public final class NumberFormatThrower {
    public static void throwNumberFormat(String prefix, Object value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new NumberFormatException(sb.toString());
    }
}
