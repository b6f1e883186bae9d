/*
 * Throws IllegalStateException whose message is prefix, then index, then value, so "at ", 2 and
 * "x" give "at 2x".
 */
package unnamed;

public final class StateObjectThrower {
    public static void throwStateWithObject(String prefix, int index, Object value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index).append(value);
        throw new IllegalStateException(sb.toString());
    }
}
