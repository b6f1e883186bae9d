/*
 * Always throws; the leading "" forces string joining, so two non-String objects still
 * concatenate.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class RejectedExecutionThrower {
  public static void throwRejectedExecution(Object first, Object second) {
    throw new RejectedExecutionException("" + first + second);
  }
}
