/*
 * Throws AssertionError whose message is "Thread " followed by a, b and c.
 */
package unnamed;

public final class ThreadAssertionThrower {
    public static void throwThreadAssertion(Object a, Object b, Object c) {
        String msg = "Thread " + a + b + c;
        throw new AssertionError(msg);
    }
}
