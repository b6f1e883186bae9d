/*
 * A RelativeLayout that, after laying out its children, hands its bounds, the changed flag and its
 * Handler to the ResizeEventFeatureManager in mResizeDispatcher, where listeners are registered.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evnenor.gui.views.ResizeEventFeatureManager;

public class ResizeEventRelativeLayout extends RelativeLayout {
   public ResizeEventFeatureManager mResizeDispatcher = new ResizeEventFeatureManager();

   public ResizeEventRelativeLayout(Context context) {
      super(context);
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // The Handler argument is null when the view is detached from a window.
      this.mResizeDispatcher.notifySizeChanged(changed, left, top, right, bottom, this.getHandler());
   }

   public ResizeEventRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ResizeEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
