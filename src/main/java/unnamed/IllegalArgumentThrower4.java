package unnamed;

public final class IllegalArgumentThrower4 {
  /**
   * Always throws; the number appears in decimal between the text and the value.
   */
  public static void throwIllegalArgument(String msg, int number, Object value) {
    throw new IllegalArgumentException(msg + number + value);
  }

  /**
   * Always throws; the message joins the text, the enum class, the second text and the name that
   * matched no constant.
   */
  public static void throwIllegalArgument(String msg, Class<?> type, String middle, String name) {
    throw new IllegalArgumentException(msg + type + middle + name);
  }
}
