/*
 * Throws RuntimeException whose message is prefix followed by the decimal index.
 */
package unnamed;

public final class RuntimeThrower {
    public static void throwRuntime(String prefix, int index) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index);
        throw new RuntimeException(sb.toString());
    }
}
