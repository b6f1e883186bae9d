package coil3.core;

public final class R {
  public static final class id {
    public static int a = 0x7f0a01cf;
  }
}
