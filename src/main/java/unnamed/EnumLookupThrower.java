package unnamed;

public final class EnumLookupThrower {
    /**
     * Message joins the four parts with no separator (such as "No enum " + class + " with value "
     * + value); null prints as "null".
     */
    public static void raise(Object a, Object b, Object c, Object d) {
        throw new IllegalArgumentException("" + a + b + c + d);
    }

    /**
     * The same message and exception as the method above.
     */
    public static void throwIllegalArgument(Object a, Object b, Object c, Object d) {
        throw new IllegalArgumentException("" + a + b + c + d);
    }
}
