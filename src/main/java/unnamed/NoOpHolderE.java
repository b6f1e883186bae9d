/*
 * Holds a static doNothing method that takes no arguments and has no effect.
 */
package unnamed;

public abstract class NoOpHolderE {

    public static void doNothing() {}
}
