/*
 * Throws an undeclared IOException whose message joins first and second (e.g. "ab"), rethrown
 * unchanged through sneakyThrow's unchecked cast.
 */
package unnamed;

import java.io.IOException;

public final class SneakyIOPartsThrower {

    public static void throwIOWithParts(Object first, Object second) {
        throw sneakyThrow(new IOException("" + first + second));
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
