/*
 * Builds a ScrollCaptureTarget from the containing view, its visible bounds, its position in the
 * window and the scroll capture callback. All four values go to the constructor unchanged and in
 * that order.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public abstract class ScrollCaptureTargetFactory {
  public static ScrollCaptureTarget createScrollCaptureTarget(
      View containingView,
      Rect visibleBounds,
      Point positionInWindow,
      ScrollCaptureCallback callback) {
    return new ScrollCaptureTarget(
        containingView, visibleBounds, positionInWindow, callback);
  }
}
