/*
 * A FrameLayout that reports each layout pass to a ResizeEventFeatureManager, which listeners join
 * through addResizeListener.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evnenor.gui.views.OnLayoutChangedListener;
import com.evnenor.gui.views.ResizeEventFeatureManager;

public class ResizeEventFrameLayout extends FrameLayout {
   public ResizeEventFeatureManager mResizeDispatcher = new ResizeEventFeatureManager();

   public ResizeEventFrameLayout(Context context) {
      super(context);
   }

   public void addResizeListener(OnLayoutChangedListener listener) {
      this.mResizeDispatcher.addListener(listener);
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Dispatch runs after super.onLayout so children already have their new bounds; the view's
      // Handler is passed along and is null while the view is not attached to a window.
      this.mResizeDispatcher.notifySizeChanged(changed, left, top, right, bottom, this.getHandler());
   }

   public ResizeEventFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ResizeEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
