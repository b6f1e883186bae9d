/*
 * Throws RuntimeException carrying msg as its message and cause as its cause.
 */
package unnamed;

public final class RuntimeCauseThrower {
    public static void throwRuntimeWithCause(String msg, Throwable cause) {
        throw new RuntimeException(msg, cause);
    }
}
