/*
 * Throws a checked IOException whose text is message plus detail and whose cause is the given
 * Throwable; e.g. ("read failed: ", "a.bin", e).
 */
package unnamed;

import java.io.IOException;

public final class DetailIOThrower {

    public static void throwIOWithCauseAndDetail(String message, Object detail, Throwable cause) throws IOException {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(detail);
        throw new IOException(builder.toString(), cause);
    }
}
