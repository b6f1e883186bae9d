/*
 * Throws IOException with prefix followed by value as its message, undeclared in any throws
 * clause.
 */
package unnamed;

import java.io.IOException;

public final class IoExceptionThrower {
    public static void throwIoException(String prefix, Object value) {
        try {
            StringBuilder sb = new StringBuilder(prefix);
            sb.append(value);
            throw new IOException(sb.toString());
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever was caught unchanged, and the outer throw only
            // satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does no runtime check.
        throw (T) thrown;
    }
}
