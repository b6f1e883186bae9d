/*
 * Always throws; a null key makes toString throw before the message is built.
 */
package unnamed;

public final class NullEntryValueThrower {
  public static void throwNullEntryValue(Object key) {
    throw new NullPointerException("null value in entry: " + key.toString() +"=null");
  }
}
