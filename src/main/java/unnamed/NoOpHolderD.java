/*
 * Holds a static doNothing method that takes no arguments and has no effect.
 */
package unnamed;

public abstract class NoOpHolderD {

    public static void doNothing() {}
}
