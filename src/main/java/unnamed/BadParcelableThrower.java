/*
 * Always throws BadParcelableException, and the message reports the given int as the unread size.
 */
package unnamed;

import android.os.BadParcelableException;

public final class BadParcelableThrower {
  public static void throwBadParcelable(int dataPosition) {
    throw new BadParcelableException("Parcel data not fully consumed, unread size: " + dataPosition);
  }
}
