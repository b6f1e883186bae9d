/*
 * Throws IllegalStateException whose message is prefix followed by the decimal index.
 */
package unnamed;

public final class StateIndexThrower {
    public static void throwStateWithIndex(String prefix, int index) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index);
        throw new IllegalStateException(sb.toString());
    }
}
