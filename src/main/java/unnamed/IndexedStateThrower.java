/*
 * Throws IllegalStateException whose message is prefix, index, a and b, in that order.
 */
package unnamed;

public final class IndexedStateThrower {
    public static void throwIndexedState(String prefix, int index, Object a, Object b) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index).append(a).append(b);
        throw new IllegalStateException(sb.toString());
    }
}
