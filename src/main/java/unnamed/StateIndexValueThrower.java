package unnamed;

public final class StateIndexValueThrower {
    public static void throwStateWithIndexes(String prefix, int i1, Object value, int i2) {
        // Message is prefix, then i1, value and i2, in that order.
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(i1).append(value).append(i2);
        throw new IllegalStateException(sb.toString());
    }
}
