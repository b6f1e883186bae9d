/*
 * Throws an IOException carrying the message and cause while declaring no checked exception,
 * because sneakyThrow's generic cast lets it escape unchanged.
 */
package unnamed;

import java.io.IOException;

public final class SneakyIOThrower {

    public static void throwIOWithCause(String message, Throwable cause) {
        throw sneakyThrow(new IOException(message, cause));
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
