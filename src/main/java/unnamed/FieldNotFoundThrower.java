/*
 * Throws RuntimeException with a message such as "Field x for Foo not found. Known fields are [a,
 * b]".
 */
package unnamed;

public final class FieldNotFoundThrower {
    public static void throwFieldNotFound(Object field, Object cls, Object fields) {
        String msg = "Field " + field + " for " + cls + " not found. Known fields are " + fields;
        throw new RuntimeException(msg);
    }
}
