/*
 * Throws a new AssertionError with no message whenever throwAssertion is called.
 */
package unnamed;

public final class AssertionThrower2 {

    public static void throwAssertion() {
        throw new AssertionError();
    }
}
