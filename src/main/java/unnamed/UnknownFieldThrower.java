/*
 * Always throws kotlinx.serialization's UnknownFieldException for the given field index.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class UnknownFieldThrower {
  public static void throwUnknownField(int index) {
    throw new UnknownFieldException(index);
  }
}
