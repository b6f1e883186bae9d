/*
 * Throws kotlinx SerializationException whose message is prefix followed by the decimal index, so
 * "Unexpected index " and 4 give "Unexpected index 4".
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class SerializationThrower {
    public static void throwSerialization(String prefix, int index) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index);
        throw new SerializationException(sb.toString());
    }
}
