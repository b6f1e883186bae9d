/*
 * Throws IllegalStateException whose message is prefix followed by value.
 */
package unnamed;

public final class StateValueThrower {
    public static void throwStateValue(String prefix, Object value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }
}
