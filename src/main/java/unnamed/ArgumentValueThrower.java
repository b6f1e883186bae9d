/*
 * Throws IllegalArgumentException whose message is prefix, then index, then value, so "at ", 2 and
 * "foo" give "at 2foo".
 */
package unnamed;

public final class ArgumentValueThrower {
    public static void throwArgumentWithValue(String prefix, int index, Object value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index).append(value);
        throw new IllegalArgumentException(sb.toString());
    }
}
