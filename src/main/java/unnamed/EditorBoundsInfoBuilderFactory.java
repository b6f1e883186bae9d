/*
 * Returns a new, empty EditorBoundsInfo.Builder each time it is called.
 */
package unnamed;

import android.view.inputmethod.EditorBoundsInfo;

public abstract class EditorBoundsInfoBuilderFactory {
  public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
    return new EditorBoundsInfo.Builder();
  }
}
