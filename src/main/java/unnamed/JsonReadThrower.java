/*
 * Throws a JsonReadException with the given message and JSON location, and it is listed in the
 * throws clause.
 */
package unnamed;

import com.dropbox.core.json.JsonReadException;
import com.fasterxml.jackson.core.JsonLocation;

public final class JsonReadThrower {
    public static void throwJsonRead(String message, JsonLocation location) throws JsonReadException {
        throw new JsonReadException(message, location);
    }
}
