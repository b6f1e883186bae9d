/*
 * Throws IllegalArgumentException whose message is prefix followed by a, b and c, in that order.
 */
package unnamed;

public final class ArgumentThreeThrower {
    public static void throwArgumentWithThree(String prefix, Object a, Object b, Object c) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a).append(b).append(c);
        throw new IllegalArgumentException(sb.toString());
    }
}
