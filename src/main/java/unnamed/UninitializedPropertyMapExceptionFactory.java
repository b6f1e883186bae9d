/*
 * Builds an InspectionCompanion.UninitializedPropertyMapException that has no message and returns
 * it to the caller without throwing it.
 */
package unnamed;

import android.view.inspector.InspectionCompanion;

public abstract class UninitializedPropertyMapExceptionFactory {
  public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
    return new InspectionCompanion.UninitializedPropertyMapException();
  }
}
