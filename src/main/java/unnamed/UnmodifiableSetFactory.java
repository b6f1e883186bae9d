/*
 * Copies an array into a HashSet presized to the array's length and returns a read-only view of
 * that copy; element order is not kept, and {"a","b","a"} fails on the third element.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class UnmodifiableSetFactory {
  /**
   * A null element throws NullPointerException; a duplicate throws IllegalArgumentException.
   */
  public static Set toUnmodifiableSet(Object[] elements) {
    HashSet objects = new HashSet(elements.length);
    for (Object o : elements) {
      Objects.requireNonNull(o);
      if (!objects.add(o)) {
        IllegalArgumentObjectThrower.throwIllegalArgument("duplicate element: ", o);
        // The compiler cannot see that the call above always throws, so a return is required here,
        // and it never runs.
        return null;
      }
    }
    return Collections.unmodifiableSet(objects);
  }
}
