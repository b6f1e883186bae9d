/*
 * Throws a checked IOException with the given message without declaring it, because sneakyThrow's
 * unchecked generic cast rethrows it unchanged.
 */
package unnamed;

import java.io.IOException;

public final class SneakyIOMessageThrower {

    public static void throwIOWithMessage(String message) {
        throw sneakyThrow(new IOException(message));
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
