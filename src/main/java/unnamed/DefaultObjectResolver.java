/*
 * Returns obj when it is non-null and otherwise falls back to defaultObj.
 */
package unnamed;

import java.util.Objects;

public abstract class DefaultObjectResolver {
    public static Object requireOrDefault(Object obj, Object defaultObj) {
        if (obj != null) {
            return obj;
        }
        // If both are null, this throws NullPointerException with the message "defaultObj".
        return Objects.requireNonNull(defaultObj, "defaultObj");
    }
}
