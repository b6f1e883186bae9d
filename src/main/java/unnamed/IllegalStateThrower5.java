/*
 * Always throws IllegalStateException, and the message joins the text, the number, the value and
 * the second number.
 */
package unnamed;

public final class IllegalStateThrower5 {
  public static void throwIllegalState(String msg, int firstNumber, Object value, int secondNumber) {
    throw new IllegalStateException(msg + firstNumber + value + secondNumber);
  }
}
