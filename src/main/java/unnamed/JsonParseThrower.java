/*
 * Throws Jackson's checked JsonParseException, built from theParser and a message of prefix
 * followed by value, without any throws clause.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

public final class JsonParseThrower {
    public static void throwJsonParse(String prefix, Object value, JsonParser theParser) {
        try {
            StringBuilder sb = new StringBuilder(prefix);
            sb.append(value);
            throw new JsonParseException(theParser, sb.toString());
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught exception unchanged, so callers see
            // JsonParseException though none is declared, and the outer throw only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
