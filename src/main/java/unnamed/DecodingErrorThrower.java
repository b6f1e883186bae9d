/*
 * Throws Guava's BaseEncoding.DecodingException with message followed by value; e.g. ("bad char at
 * ", 5) gives "bad char at 5".
 */
package unnamed;

import com.google.common.io.BaseEncoding;

public final class DecodingErrorThrower {

    public static void throwDecodingError(String message, int value) throws BaseEncoding.DecodingException {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(value);
        throw new BaseEncoding.DecodingException(builder.toString());
    }
}
