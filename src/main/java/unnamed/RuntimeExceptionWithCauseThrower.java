package unnamed;

public final class RuntimeExceptionWithCauseThrower {
  public static void throwRuntimeException(String msg, Object major, Object o, Throwable th) {
    // Keeps the throwable as the cause; only the first three values form the message.
    throw new RuntimeException(msg + major + o, th);
  }
}
