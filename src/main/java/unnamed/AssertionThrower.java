/*
 * Throws AssertionError, an Error rather than an Exception, whose message is prefix followed by
 * expected.
 */
package unnamed;

public final class AssertionThrower {
    public static void throwAssertion(String prefix, int expected) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(expected);
        throw new AssertionError(sb.toString());
    }
}
