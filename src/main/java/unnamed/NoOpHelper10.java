/*
 * Holds a static method whose empty body does nothing when called.
 */
package unnamed;

public abstract class NoOpHelper10 {
    public static void doNothing() {}
}
