package unnamed;

public final class IndexOutOfBoundsStringThrower {
  public static void throwIndexOutOfBounds(String str) {
    // Always throws, using the string unchanged as the message.
    throw new IndexOutOfBoundsException(str);
  }
}
