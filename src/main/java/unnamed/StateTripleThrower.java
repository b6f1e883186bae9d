/*
 * Throws IllegalStateException whose message is prefix followed by a, b and c, in that order.
 */
package unnamed;

public final class StateTripleThrower {
    public static void throwStateWithThree(String prefix, Object a, Object b, Object c) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a).append(b).append(c);
        throw new IllegalStateException(sb.toString());
    }
}
