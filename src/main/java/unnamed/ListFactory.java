/*
 * Returns UnmodifiableListFactory's list for an array holding first, then second.
 */
package unnamed;

import java.util.List;

public abstract class ListFactory {
    public static List listOf(Object first, Object second) {
        Object[] arr = new Object[2];
        arr[0] = first;
        arr[1] = second;
        return UnmodifiableListFactory.toUnmodifiableList(arr);
    }
}
