package com.evnenor.core.fragments.FoldableToolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import toolbar.ResizeDispatcher;

/**
 * A RelativeLayout that passes each layout pass to its ResizeDispatcher. Listeners are added
 * through the public dispatcher field.
 */
public class ResizeEventRelativeLayout extends RelativeLayout {
   public ResizeDispatcher mResizeDispatcher = new ResizeDispatcher();

   public ResizeEventRelativeLayout(Context context) {
      super(context);
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // This runs after super.onLayout, so child bounds are final. getHandler() returns null while
      // the view is detached.
      this.mResizeDispatcher.dispatchLayout(changed, left, top, right, bottom, this.getHandler());
   }

   public ResizeEventRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ResizeEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
