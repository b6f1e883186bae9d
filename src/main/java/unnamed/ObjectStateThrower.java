/*
 * Throws IllegalStateException whose message is prefix followed by the string form of value.
 */
package unnamed;

public final class ObjectStateThrower {
    public static void throwStateWithValue(String prefix, Object value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }
}
