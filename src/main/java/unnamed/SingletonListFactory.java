/*
 * Returns UnmodifiableListFactory's list for a one-element array holding value.
 */
package unnamed;

import java.util.List;

public abstract class SingletonListFactory {
    public static List singletonList(Object value) {
        Object[] arr = {value};
        return UnmodifiableListFactory.toUnmodifiableList(arr);
    }
}
