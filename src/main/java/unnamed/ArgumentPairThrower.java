/*
 * Throws IllegalArgumentException whose message is prefix followed by a and then b.
 */
package unnamed;

public final class ArgumentPairThrower {
    public static void throwArgumentWithValues(String prefix, Object a, Object b) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a).append(b);
        throw new IllegalArgumentException(sb.toString());
    }
}
