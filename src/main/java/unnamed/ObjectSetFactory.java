/*
 * Wraps one element in an unmodifiable set; a null element throws NullPointerException.
 */
package unnamed;

import java.util.Set;

public abstract class ObjectSetFactory {
  public static Set createSingletonSet(Object element) {
    return UnmodifiableSetFactory.toUnmodifiableSet(new Object[]{element});
  }
}
