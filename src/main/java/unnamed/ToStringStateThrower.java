/*
 * Throws IllegalStateException whose message is prefix followed by value, and a null value prints
 * as "null".
 */
package unnamed;

public final class ToStringStateThrower {
    public static void throwStateToString(String prefix, Object value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }
}
