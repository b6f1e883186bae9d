/*
 * Throws IllegalStateException whose message is prefix followed by a and then b.
 */
package unnamed;

public final class StateConcatThrower {
    public static void throwStateConcat(String prefix, Object a, Object b) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a).append(b);
        throw new IllegalStateException(sb.toString());
    }
}
