/*
 * A LinearLayout that forwards every layout pass, with its new bounds and the changed flag, to the
 * ResizeEventFeatureManager in mResizeDispatcher; callers register listeners on that public field
 * directly.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evnenor.gui.views.ResizeEventFeatureManager;

public class ResizeEventLinearLayout extends LinearLayout {
   public ResizeEventFeatureManager mResizeDispatcher = new ResizeEventFeatureManager();

   public ResizeEventLinearLayout(Context context) {
      super(context);
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Called after super.onLayout so listeners see the children already placed.
      this.mResizeDispatcher.notifySizeChanged(changed, left, top, right, bottom, this.getHandler());
   }

   public ResizeEventLinearLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ResizeEventLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
