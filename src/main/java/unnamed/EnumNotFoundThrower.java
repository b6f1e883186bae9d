package unnamed;

public final class EnumNotFoundThrower {
    /**
     * Message joins the four parts with no separator (such as "No enum " + class + " with value "
     * + value); null prints as "null".
     */
    public static void raise(Object a, Object b, Object c, Object d) {
        throw new IllegalArgumentException("" + a + b + c + d);
    }
}
