/*
 * Casts an object to OnBackInvokedCallback, and throws ClassCastException if it is not one.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class OnBackInvokedCallbackCast {
  public static OnBackInvokedCallback castToOnBackInvokedCallback(Object cb) {
    return (OnBackInvokedCallback) cb;
  }
}
