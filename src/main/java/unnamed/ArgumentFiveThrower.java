/*
 * Throws IllegalArgumentException whose message joins b, c, d and e.
 */
package unnamed;

public final class ArgumentFiveThrower {
    public static void throwArgumentWithFive(int a, Object b, int c, Object d, int e) {
        // The int a is only the builder's initial capacity and never appears in the message text.
        StringBuilder sb = new StringBuilder(a);
        sb.append(b).append(c).append(d).append(e);
        throw new IllegalArgumentException(sb.toString());
    }
}
