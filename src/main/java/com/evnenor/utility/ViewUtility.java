package com.evnenor.utility;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Animation;

import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.gui.animations.IResizeAnimation;
import com.evnenor.gui.animations.ResizeAnimation1D;
import com.evnenor.gui.animations.ResizeAnimation2D;

public class ViewUtility
{
	public static void getRectInWindow(View view, Rect r)
	{
		int location[] = {0, 0};
		view.getLocationInWindow(location);
		// A negative position falls back to the global visible rect. If the view is not visible, r
		// is left unchanged.
		if (location[0] >= 0 && location[1] >= 0)
			r.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
		else
		{
			// fallback to 'global visible rect'
			Rect wr = new Rect();
			boolean visible = view.getGlobalVisibleRect(wr);
			if (visible)
				r.set(wr);
		}
	}

	public static void getRectOnScreen(View view, Rect r)
	{
		int location[] = {0, 0};
		view.getLocationOnScreen(location);
		if (location[0] >= 0 && location[1] >= 0)
			r.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
		else
		{
			// fallback to 'global visible rect'
			Rect wr = new Rect();
			boolean visible = view.getGlobalVisibleRect(wr);
			if (visible)
				r.set(wr);
		}
	}

	public static void invalidateContent(Activity activity)
	{
		Window window = activity.getWindow();
		if (window != null)
		{
			View decorView = window.getDecorView();
			if (decorView != null)
			{
				View contentView = decorView.findViewById(android.R.id.content);
				if (contentView != null)
					contentView.invalidate();
			}
		}
	}

	public static boolean isViewVisible(View view)
	{
		if (view == null)
			return false;

		if (view.getVisibility() != View.VISIBLE)
			return false;

		return isViewIdle(view);

	}

	public static boolean isViewIdle(View view) {

		// Only resize animations count. Any other animation is treated as idle.
		if (view.getAnimation() != null && view.getAnimation() instanceof IResizeAnimation) {
			IResizeAnimation animation = (IResizeAnimation)view.getAnimation();
			return !(((Animation) animation).hasStarted() && !((Animation) animation).hasEnded());
		}
        else{
            return true;
        }

	}

	/**
	 * Every child gets the same width. When animate is true, each child still falls back to an
	 * immediate resize if it is hidden or not yet laid out.
	 */
	public static void setChildrenSize(final ViewGroup viewGroup, int width, boolean animate, int duration)
	{
		if (viewGroup == null)
			return;

		final int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; ++i)
		{
			View childView = viewGroup.getChildAt(i);
			if(animate){
				animateWidth(childView, width, duration);
			}
			else{
				setViewWidth(childView, width);
			}

		}
	}

	/**
	 * Throws if the view has no layout params. Callers must pass a view that is already attached.
	 */
	public static void setViewHeight(View view, int height)
	{
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	public static void setViewWidth(View view, int width)
	{
		if (view == null)
			return;

		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = width;
		view.setLayoutParams(layoutParams);
	}

	public static void setViewSize(View view, int width, int height) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	public static void animateHeight(View view, int newHeight, int duration)
	{
		// Hidden or unmeasured views have no starting height to animate from, so the new height is
		// applied at once.
		if (view.getVisibility() != View.VISIBLE || view.getHeight() < 1)
		{
			ViewUtility.setViewHeight(view, newHeight);
			return;
		}
		ResizeAnimation1D animation = new ResizeAnimation1D(view, view.getHeight(), newHeight, duration);
		view.startAnimation(animation);
	}

	public static void animateWidth(View view, int newWidth, int duration)
	{
		if (view.getVisibility() != View.VISIBLE || view.getWidth() < 1)
		{
			ViewUtility.setViewWidth(view, newWidth);
			return;
		}

		ResizeAnimation1D animation = new ResizeAnimation1D(view, view.getWidth(), newWidth, duration);
		animation.setHorizontal();
		view.startAnimation(animation);
	}

	public static void animateSize(View view, int newWidth, int newHeight, int duration) {
		animateSizeWithCallback(view, newWidth, newHeight, duration, null);
	}

	public static void animateSizeWithCallback(View view, int newWidth, int newHeight, int duration, IResizeAnimation.OnResizeAnimationFinish onAnimationFinishCallback) {
		// For a hidden view the size is applied at once and the callback fires synchronously. The
		// check does not look at the current size the way the 1D variants do.
		if (view.getVisibility() != View.VISIBLE) {
			ViewUtility.setViewSize(view, newWidth, newHeight);
		    if(onAnimationFinishCallback != null)
		    {
		        onAnimationFinishCallback.onFinished(view);
		    }
			return;
		}

		ResizeAnimation2D animation = new ResizeAnimation2D(view, view.getWidth(), newWidth, view.getHeight(), newHeight, duration);
		animation.setOnFinish(onAnimationFinishCallback);
		view.startAnimation(animation);
	}

	/**
	 * True when (x, y) lies inside the view's frame in its parent, mapped through matrix. With
	 * checkVisibility a view that is not VISIBLE never contains the point.
	 */
	public static boolean isPointInView(View view, EE4AMatrix matrix, float x, float y, boolean checkVisibility)
	{
		if (view == null || (checkVisibility && view.getVisibility() != View.VISIBLE)) {
			return false;
		}
		RectF rect = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		if (matrix != null) {
			matrix.mapRect(rect);
		}
		return rect.contains(x, y);
	}

	/**
	 * Offset of view's top left corner inside ancestor, summed over the parents between them;
	 * if ancestor is not a parent of view, the offset to the root is given.
	 */
	public static PointF relativeOffset(View view, View ancestor)
	{
		PointF offset = new PointF();
		View current = view;
		while (current != null && current != ancestor) {
			offset.offset(current.getLeft(), current.getTop());
			ViewParent parent = current.getParent();
			current = parent instanceof View ? (View) parent : null;
		}
		return offset;
	}
}
