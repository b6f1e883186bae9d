package unnamed;

public final class AssertionErrorThrower {
  /**
   * Always throws; the value becomes the error's detail, and a Throwable also becomes its cause.
   */
  public static void throwAssertionError(Object obj) {
    throw new AssertionError(obj);
  }
}
