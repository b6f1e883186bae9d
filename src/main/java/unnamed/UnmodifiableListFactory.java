/*
 * Copies an array into a presized ArrayList in its order, keeping duplicates. The first null
 * element throws NullPointerException, and the caller gets a read-only view of the copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class UnmodifiableListFactory {
  public static List toUnmodifiableList(Object[] elements) {
    ArrayList objects = new ArrayList(elements.length);
    for (Object o : elements) {
      objects.add(Objects.requireNonNull(o));
    }
    return Collections.unmodifiableList(objects);
  }
}
