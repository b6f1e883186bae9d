package com.evnenor.utility;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Outline;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.Animation;

import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.gui.animations.IResizeAnimation;
import com.evnenor.gui.animations.ResizeAnimation1D;
import com.evnenor.gui.animations.ResizeAnimation2D;
import com.evnenor.gui.puppets.rendering.IResamplableView;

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

	/**
	 * Frees the cached renderings of a view and of every view below it.
	 */
	public static void recycle(View view)
	{
		if (view instanceof IResamplableView)
			((IResamplableView) view).recycle();
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				recycle(group.getChildAt(i));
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

	/**
	 * In pill mode the view is clipped to a capsule (corner radius half its shorter side); out of
	 * it, back to its plain rectangle. The change is animated over duration.
	 */
	public static void applyPillMode(final View view, boolean pillMode, int duration)
	{
		final PillOutlineProvider outlineProvider;
		if (view.getOutlineProvider() instanceof PillOutlineProvider)
		{
			outlineProvider = (PillOutlineProvider) view.getOutlineProvider();
		}
		else
		{
			outlineProvider = new PillOutlineProvider();
			view.setOutlineProvider(outlineProvider);
		}
		view.setClipToOutline(true);
		float target = pillMode ? 1f : 0f;
		if (outlineProvider.animator != null)
		{
			outlineProvider.animator.cancel();
		}
		// A hidden or unmeasured view takes the new shape at once.
		if (view.getVisibility() != View.VISIBLE || view.getWidth() < 1 || outlineProvider.roundness == target)
		{
			outlineProvider.roundness = target;
			view.invalidateOutline();
			return;
		}
		ValueAnimator animator = ValueAnimator.ofFloat(outlineProvider.roundness, target);
		animator.setDuration(duration);
		animator.addUpdateListener(animation -> {
			outlineProvider.roundness = (float) animation.getAnimatedValue();
			view.invalidateOutline();
		});
		outlineProvider.animator = animator;
		animator.start();
	}

	/**
	 * Pill mode for an icon: a square icon's capsule is a circle, so the icon is shown as a round
	 * badge in pill mode and as its plain square out of it.
	 */
	public static void applyIconPillMode(View view, boolean pillMode, int duration)
	{
		applyPillMode(view, pillMode, duration);
	}

	/**
	 * Shows the view by fading it in, or fades it out and leaves it INVISIBLE, so it keeps its place
	 * in the layout. Animated over 300 ms when animate is true, else applied at once.
	 */
	public static void applyToggle(final View view, boolean shown, boolean animate)
	{
		float target = shown ? 1f : 0f;
		view.animate().cancel();
		// Only the INVISIBLE state this toggle leaves is undone; a view GONE for other reasons stays so.
		if (shown && view.getVisibility() == View.INVISIBLE)
		{
			view.setVisibility(View.VISIBLE);
		}
		if (!animate || view.getAlpha() == target)
		{
			view.setAlpha(target);
			if (!shown)
			{
				view.setVisibility(View.INVISIBLE);
			}
			return;
		}
		ViewPropertyAnimator animator = view.animate().alpha(target).setDuration(300);
		if (!shown)
		{
			animator.withEndAction(() -> view.setVisibility(View.INVISIBLE));
		}
		animator.start();
	}

	public static void applyTwoDirectionToggle(View view, boolean shown, boolean animate, int duration)
	{
		applyTwoDirectionToggleWithCallback(view, shown, animate, duration, null);
	}

	/**
	 * Shows the view by growing it in both directions, horizontally and vertically, from its centre,
	 * or shrinks it the same way and leaves it INVISIBLE. onFinished runs once the view has reached
	 * its state, at once when nothing is animated.
	 */
	public static void applyTwoDirectionToggleWithCallback(final View view, boolean shown, boolean animate, int duration, final Runnable onFinished)
	{
		float target = shown ? 1f : 0f;
		view.animate().cancel();
		// Only the INVISIBLE state this toggle leaves is undone; a view GONE for other reasons stays so.
		if (shown && view.getVisibility() == View.INVISIBLE)
		{
			view.setVisibility(View.VISIBLE);
		}
		if (!animate || (view.getScaleX() == target && view.getScaleY() == target))
		{
			view.setScaleX(target);
			view.setScaleY(target);
			if (!shown)
			{
				view.setVisibility(View.INVISIBLE);
			}
			if (onFinished != null)
			{
				onFinished.run();
			}
			return;
		}
		view.animate().scaleX(target).scaleY(target).setDuration(duration).withEndAction(() -> {
			if (!shown)
			{
				view.setVisibility(View.INVISIBLE);
			}
			if (onFinished != null)
			{
				onFinished.run();
			}
		}).start();
	}

	/**
	 * Outline with corners rounded by roundness, from 0 (plain rectangle) to 1 (capsule).
	 */
	private static class PillOutlineProvider extends ViewOutlineProvider
	{
		float roundness = 0f;
		ValueAnimator animator;

		@Override
		public void getOutline(View view, Outline outline)
		{
			float radius = roundness * Math.min(view.getWidth(), view.getHeight()) / 2f;
			outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
		}
	}
}
