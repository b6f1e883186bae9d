/*
 * Throws IllegalStateException whose message is prefix followed by the decimal value.
 */
package unnamed;

public final class IntStateThrower {
    public static void throwStateWithInt(String prefix, int value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }
}
