/*
 * Passes the three arguments, in order, as an array to UnmodifiableListFactory.toUnmodifiableList
 * and returns its list.
 */
package unnamed;

import java.util.List;

public abstract class ThreeItemListFactory {

    public static List listOfThree(Object first, Object second, Object third) {
        Object[] items = new Object[]{first, second, third};
        return UnmodifiableListFactory.toUnmodifiableList(items);
    }
}
