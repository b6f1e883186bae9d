/*
 * Throws IllegalArgumentException whose message is prefix, then width x height, so "Bad size: ",
 * 640 and 480 give "Bad size: 640x480".
 */
package unnamed;

public final class SizeThrower {
    public static void throwInvalidSize(String prefix, int width, int height) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(width).append('x').append(height);
        throw new IllegalArgumentException(sb.toString());
    }
}
