/*
 * Displays and edits a single equation puppet on the editing canvas. A MathView draws the formula,
 * and an inflated edit layout on top of it holds a frame, placeholder text and eight resize
 * handles. The puppet model supplies size, matrix, colour and text. Touches on a handle start a
 * resize handler that tracks the drag until the finger lifts. Text edits from the MathView go back
 * to the model through a ChangeTextOperation. While editing, the view observes the editor
 * context's equation paths to decide which handles to show, and it can attach or detach a math
 * keyboard fragment in the host activity.
 */
package com.evnenor.gui.puppets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;

import content.PuppetContentView;

import debug.ThreadChecks;

import editing.EditablePuppetView;

import editor.EditorContext;

import equationpuppet.EquationPathsObserver;
import equationpuppet.KeyboardActionHandler;
import equationpuppet.KeyboardListener;
import equationpuppet.PostedRunnable;
import equationpuppet.RefreshRunnable;

import geometry.MatrixWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mathevent.TextChangeEvent;

import mathkeyboard.MathKeyboardFragment;

import objects.PuppetObject;

import operations.ChangeTextOperation;

import pl.norvodor.callback.TextChangeCallback;
import pl.norvodor.view.MathView;

import position.EditPosition;

import com.evnenor.core.puppets.EquationPuppet;
import com.evnenor.core.puppets.GraphicPuppet;

import resize.FreeResizeHandler;
import resize.ResizeHandler;
import resize.RestrictedResizeHandler;

import selection.SelectionUtils;

import utils.ViewUtils;

/**
 * Expects to be hosted by a FragmentActivity, because setEditing and setKeyboardVisible cast
 * getContext() to one; setModel casts the incoming model to T without a check.
 */
public class EquationPuppetView<T extends EquationPuppet> extends GraphicPuppetBaseView
		implements EditablePuppetView, PuppetContentView, TextChangeCallback {

	/**
	 * Shifting ~0 left by zero bits leaves all bits set, so inverting it again gives 0.
	 */
	public static final int NO_FLAG = ~(~0 << 0);

	public Observer<Map<String, List<String>>> keyboardListener;

	public int initialSize = 100;

	public MathView mathView;

	public View editLayout;

	/**
	 * Inset in pixels between this view's edge and the frame, read from a dimension resource; the
	 * MathView sits a further 5 pixels in at the top and left.
	 */
	public int margin;

	public View frameView;

	public TextView emptyText;

	public View editViews;

	/**
	 * Reused in onLayout so each layout pass clips the MathView to its own bounds without
	 * allocating a new Rect.
	 */
	public Rect clipRect;

	public MathKeyboardFragment keyboardFragment;

	/**
	 * True only between an ACTION_DOWN that lands on a handle and the next UP or CANCEL; MOVE
	 * events are ignored while it is false.
	 */
	public boolean isResizing;

	public ResizeHandler dragHandler = null;
	public Map<EditPosition, View> resizeHandles = new HashMap<EditPosition, View>();
	/**
	 * Holds the previous mapped touch point, so each event's translation is the delta from the
	 * event before it.
	 */
	public final PointF lastTouchPoint = new PointF(0, 0);

	public final EditorContext editorContext;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Decides in handleTouch whether a drag gets a FreeResizeHandler or a RestrictedResizeHandler.
	 */
	public boolean resizeHandlesEnabled = true;

	public EquationPuppetView(Context context, EditorContext editorContext) {
		super(context);
		this.editorContext = editorContext;
		mathView = new MathView(context);
		margin = context.getResources()
						.getDimensionPixelSize(R.dimen.equation_edit_view_margin);

		addView(mathView);

		setClipChildren(false);
		setClipToPadding(false);
		clipRect = new Rect();

		setPivotX(0);
		setPivotY(0);

		editLayout = LayoutInflater.from(getContext())
								   .inflate(R.layout.text_editor_edit_layout,
											null);

		// Gives the edit layout a provisional 100x100 size so its children have bounds before the
		// first real layout.
		editLayout.measure(initialSize, initialSize);
		editLayout.layout(0, 0, initialSize, initialSize);
		editLayout.setPivotX(0);
		editLayout.setPivotY(0);

		addView(editLayout);

		frameView = editLayout.findViewById(R.id.frame);
		emptyText = (TextView) editLayout.findViewById(R.id.empty_puppet_text);
		editViews = editLayout.findViewById(R.id.edit_views);
		emptyText.setText(R.string.empty_equation_puppet_text);

		frameView.setBackgroundResource(R.drawable.equation_puppet_background);

		// resize handles
		View view;

		view = editLayout.findViewById(R.id.resize_left_top);
		// Centres each handle's pivot so the counter-scaling in setScaleX and setScaleY shrinks or
		// grows it around its own middle.
		setViewPivot(view, view.getWidth() / 2, view.getHeight() / 2);
		resizeHandles.put(EditPosition.LeftTop, view);

		view = editLayout.findViewById(R.id.resize_top_center);
		setViewPivot(view, view.getWidth() / 2, view.getHeight() / 2);
		resizeHandles.put(EditPosition.TopCenter, view);

		view = editLayout.findViewById(R.id.resize_right_top);
		setViewPivot(view, view.getWidth() / 2, view.getHeight() / 2);
		resizeHandles.put(EditPosition.RightTop, view);

		view = editLayout.findViewById(R.id.resize_left_center);
		setViewPivot(view, view.getWidth() / 2, view.getHeight() / 2);
		resizeHandles.put(EditPosition.LeftCenter, view);

		view = editLayout.findViewById(R.id.resize_right_center);
		setViewPivot(view, view.getWidth() / 2, view.getHeight() / 2);
		resizeHandles.put(EditPosition.RightCenter, view);

		view = editLayout.findViewById(R.id.resize_left_bottom);
		setViewPivot(view, view.getWidth() / 2, view.getHeight() / 2);
		resizeHandles.put(EditPosition.LeftBottom, view);

		view = editLayout.findViewById(R.id.resize_bottom_center);
		setViewPivot(view, view.getWidth() / 2, view.getHeight() / 2);
		resizeHandles.put(EditPosition.BottomCenter, view);

		view = editLayout.findViewById(R.id.resize_right_bottom);
		setViewPivot(view, view.getWidth() / 2, view.getHeight() / 2);
		resizeHandles.put(EditPosition.RightBottom, view);

		// Edit views start hidden until setEditing(true) is called.
		setEditViewsVisibility(false);
	}

	private void setEditViewsVisibility(boolean visibility) {
		int actualVisibility = visibility ? View.VISIBLE : View.INVISIBLE;

		// Skips redundant visibility changes; bringToFront still runs whenever the views are
		// shown, so they stay above the MathView.
		if (editViews.getVisibility() != actualVisibility) {
			editViews.setVisibility(actualVisibility);
		}

		if (visibility) {
			editViews.bringToFront();
		}
	}

	private void setScaleXOnResizeViews(float scaleX) {
		for (Map.Entry<EditPosition, View> resizeHandle : resizeHandles.entrySet()) {
			resizeHandle.getValue()
						.setScaleX(scaleX);
		}
	}

	private void setScaleYOnResizeViews(float scaleY) {
		for (Map.Entry<EditPosition, View> resizeHandle : resizeHandles.entrySet()) {
			View view = resizeHandle.getValue();
			view.setScaleY(scaleY);
		}
	}

	@Override
	public void updateLayout() {
		super.updateLayout();

		// The extra 5 pixels on the top and left match the +5 that updateSize adds to the width
		// and height.
		mathView.layout(margin + 5, margin + 5, getWidth() - margin,
				getHeight() - margin);
		editLayout.layout(0, 0, getWidth(), getHeight());
		frameView.layout(margin, margin, getWidth() - margin, getHeight() -
				margin);
	}

	/**
	 * Returns the first handle whose view contains the point according to isPointInside, in
	 * HashMap iteration order, or None if no handle contains it.
	 */
	public EditPosition findResizeHandleAt(float x, float y) {
		EditPosition result = EditPosition.None;

		for (Map.Entry<EditPosition, View> resizeHandle : resizeHandles.entrySet()) {
			View view = resizeHandle.getValue();

			if (isPointInside(x, y, view)) {
				result = resizeHandle.getKey();
				break;
			}
		}

		return result;
	}

	public final void updateResizeHandleVisibility(Map<String, List<String>> formulas) {
		if (formulas == null) {
			return;
		}

		// the left and top handles are only shown when every path contains "gr"
		boolean canResize = true;

		// An empty map leaves canResize true, so every handle listed below becomes visible.
		for (Map.Entry<String, List<String>> entry : formulas.entrySet()) {
			List<String> path = entry.getValue();

			if (!path.contains("gr")) {
				canResize = false;
				break;
			}
		}
		// Only these five handles are toggled; RightCenter, BottomCenter and RightBottom keep
		// whatever visibility they already have.
		if (canResize) {
			resizeHandlesEnabled = true;
			resizeHandles.get(EditPosition.LeftTop)
						 .setVisibility(View.VISIBLE);
			resizeHandles.get(EditPosition.TopCenter)
						 .setVisibility(View.VISIBLE);
			resizeHandles.get(EditPosition.RightTop)
						 .setVisibility(View.VISIBLE);
			resizeHandles.get(EditPosition.LeftCenter)
						 .setVisibility(View.VISIBLE);
			resizeHandles.get(EditPosition.LeftBottom)
						 .setVisibility(View.VISIBLE);
		} else {
			resizeHandlesEnabled = false;
			resizeHandles.get(EditPosition.LeftTop)
						 .setVisibility(View.INVISIBLE);
			resizeHandles.get(EditPosition.TopCenter)
						 .setVisibility(View.INVISIBLE);
			resizeHandles.get(EditPosition.RightTop)
						 .setVisibility(View.INVISIBLE);
			resizeHandles.get(EditPosition.LeftCenter)
						 .setVisibility(View.INVISIBLE);
			resizeHandles.get(EditPosition.LeftBottom)
						 .setVisibility(View.INVISIBLE);
		}
	}

	public final void setViewPivot(View view, int x, int y) {
		view.setPivotX(x);
		view.setPivotY(y);
	}

	@Override
	public void setEquation(String text) {
		if (mathView != null) {
			// refresh() runs even when mathView has been released, so a refresh is still requested
			// after release.
			mathView.editor.loadFromSerializedEquationJSON(text);
		}

		refresh();
	}

	@Override
	public void updateSize() {
		if (puppet != null && ((EquationPuppet) puppet).getEquationSize() != null) {
			MCSize size = ((EquationPuppet) puppet).getEquationSize();
			// For example, an equation of 200x50 with a margin of 10 gives a view of 225x75; after
			// updateLayout the MathView spans 15 to 215 horizontally and 15 to 65 vertically,
			// which is exactly 200x50.
			setSize((int) (size.mWidth + margin * 2) + 5,
					(int) (size.mHeight + margin * 2) + 5);
		}
	}

	@Override
	public void setCursorVisible(boolean showCursor) {
		if (mathView != null) {
			mathView.setCursorVisible(showCursor);
		}
	}

	@Override
	public void updateMatrix() {
		if (puppet != null && ((EquationPuppet) puppet).getMatrix() != null) {
			MatrixWrapper matrix = ((EquationPuppet) puppet).getMatrix();
			// The MathView's top-left inset, negated and mapped through the puppet matrix as a
			// vector, is translated into the matrix before it is applied to this view.
			PointF matrixOffset = new PointF(-mathView.getLeft(),
					-mathView.getTop());
			SelectionUtils.mapVector(matrixOffset, matrix);
			matrix.translate(matrixOffset.x, matrixOffset.y);
			applyMatrix(this, matrix);
		}
	}

	@Override
	public void setColor(MCColor color) {
		if (mathView != null && color != null) {
			mathView.setColor(color.getValue());
		}
	}

	@Override
	public void refresh() {
		RefreshRunnable runnable = new RefreshRunnable(this);

		// Runs inline on the main thread; from any other thread it is posted to the main looper so
		// view work stays on the UI thread.
		if (ViewUtils.isMainThread()) {
			runnable.run();
		} else {
			mainHandler.post(new PostedRunnable(runnable));
		}
	}

	@Override
	public void release() {
		super.release();

		// After release, the null checks in setEquation, setCursorVisible, setColor and
		// createSnapshot make those calls do nothing.
		mathView = null;
		editLayout = null;
		frameView = null;
		clipRect = null;
		keyboardFragment = null;
	}

	@Override
	public void setEditing(boolean visibility) {
		setEditViewsVisibility(visibility);

		if (visibility) {
			// A new observer is created each time editing starts; the stored instance is the one
			// removed when editing stops or the view detaches.
			keyboardListener = new EquationPathsObserver(this);
			editorContext.equationPaths.observe((FragmentActivity) getContext(),
					keyboardListener);
		} else {
			editorContext.equationPaths.removeObserver(keyboardListener);
		}

		// Applies the current paths straight away rather than waiting for the next change; a null
		// value leaves the handles as they are.
		updateResizeHandleVisibility(editorContext.equationPaths.getValue());
	}

	@Override
	public void setKeyboardVisible(boolean visible) {
		if (visible) {
			// The keyboard writes into this view's MathView, and one KeyboardListener is shared
			// between the fragment and its action handler.
			keyboardFragment = new MathKeyboardFragment();
			keyboardFragment.mathView = mathView;

			FragmentActivity fragmentActivity = (FragmentActivity) getContext();
			KeyboardListener listener = new KeyboardListener(this,
					fragmentActivity);
			keyboardFragment.keyboardListener = listener;

			keyboardFragment.actionHandler = new KeyboardActionHandler(this, listener, fragmentActivity);

			View keyboardContainer = fragmentActivity.findViewById(R.id.keyboard_container);
			// Raises the container so the keyboard draws over sibling views in the activity.
			keyboardContainer.bringToFront();
			FragmentManager fm = fragmentActivity.getSupportFragmentManager();
			q1.a transaction = new q1.a(fm);
			transaction.l(R.id.keyboard_container, keyboardFragment);
			transaction.d();
		} else if (keyboardFragment != null) {
			FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
			q1.a transaction = new q1.a(fm);
			transaction.k(keyboardFragment);
			transaction.d();
			keyboardFragment = null;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		mathView = null;
		editLayout = null;
		frameView = null;
		clipRect = null;
		keyboardFragment = null;
		editorContext.equationPaths.removeObserver(keyboardListener);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
							int bottom) {
		mathView.layout(margin + 5, margin + 5, right - left - margin,
				bottom - top - margin);
		// The parent has child clipping turned off, so the MathView is clipped here to its own
		// size while the handles can still draw beyond the frame.
		clipRect.set(0, 0, mathView.getWidth(), mathView.getHeight());
		ViewCompat.setClipBounds(mathView, clipRect);

		editLayout.layout(0, 0, right - left, bottom - top);
		frameView.layout(margin, margin, right - left - margin, bottom - top - margin);

	}

	@Override
	public void onTextChange(TextChangeEvent event) {
		PuppetObject o = (PuppetObject) puppet;
		String newValue = event.text;
		ChangeTextOperation textModification = new ChangeTextOperation(o, true);
		ChangeTextOperation.Payload payload = new ChangeTextOperation.Payload(newValue);
		// The new text reaches the model only when the operation reports that it can execute;
		// otherwise the edit is dropped.
		if (textModification.canExecute()) {
			textModification.execute(payload);
		}
	}

	@Override
	public void beforeTextChange() {
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		// Counter-scales the handles and the placeholder text so they keep their on-screen size.
		// For example, a scale of 2 gives them 0.5.
		float scaleOnEdit = 1 / scaleX;
		setScaleXOnResizeViews(scaleOnEdit);
		emptyText.setScaleX(scaleOnEdit);
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		float scaleOnEdit = 1 / scaleY;
		setScaleYOnResizeViews(scaleOnEdit);
		emptyText.setScaleY(scaleOnEdit);
	}

	@Override
	public void setModel(GraphicPuppet model) {
		super.setModel((T) model);

		// Each step below uses the puppet just set by super.setModel, so that call must come
		// first; the equation text is loaded last and triggers a refresh.
		mathView.setTextChangeCallback(this);
		((EquationPuppet) puppet).setMargin(margin);

		MCColor existingColor = ((EquationPuppet) puppet).getColor();
		setColor(existingColor);

		setCursorVisible(false);
		String equation = ((EquationPuppet) puppet).getText();
		setEquation(equation);
	}

	@Override
	public boolean handleTouch(MotionEvent motionEvent) {
		boolean result = false;

		int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;

		float x = motionEvent.getX(motionEvent.getActionIndex());
		float y = motionEvent.getY(motionEvent.getActionIndex());
		PointF touchPoint = new PointF(x, y);

		// map the touch point into the unrotated puppet space
		float angle = ViewUtils.getRotation(((EquationPuppet) puppet).getMatrix());
		Matrix matrix = new Matrix();
		matrix.postRotate(-angle);
		MatrixWrapper tr = ((EquationPuppet) puppet).getMatrix();
		// Combines the puppet matrix with a rotation by minus its angle before mapping the point,
		// so deltas are measured without the puppet's rotation.
		tr.matrix.postConcat(matrix);
		PointF newPoint = new PointF(x, y);
		ViewUtils.mapPoint(tr, newPoint);

		if (action == MotionEvent.ACTION_DOWN) {
			// Resetting the last point before the delta is computed makes the translation on
			// ACTION_DOWN (0,0).
			lastTouchPoint.set(newPoint.x, newPoint.y);
		}

		PointF translation = new PointF(
				Math.round(newPoint.x - lastTouchPoint.x),
				Math.round(Math.round(newPoint.y - lastTouchPoint.y)));

		lastTouchPoint.set(newPoint.x, newPoint.y);

		if (action == MotionEvent.ACTION_DOWN) {
			isResizing = false;
			// Handles are hit-tested with the raw event coordinates, not the mapped point.
			EditPosition editPosition = findResizeHandleAt(x, y);
			editPosition = findResizeHandleAt(x, y);
			if (editPosition != EditPosition.None) {
				isResizing = true;

				MCSize minPuppetSize = new MCSize(
						getContext().getResources()
									.getDimensionPixelOffset(R.dimen.equation_puppet_min_width),
						getContext().getResources()
									.getDimensionPixelOffset(R.dimen.text_puppet_min_size));

				// When the left and top handles are shown, the resize is free; otherwise a
				// restricted handler is used with the same edit position, margin and minimum size.
				if (resizeHandlesEnabled) {
					dragHandler = new FreeResizeHandler(puppet,
							editPosition, margin, minPuppetSize);
				} else {
					dragHandler = new RestrictedResizeHandler(puppet,
							editPosition, margin, minPuppetSize);
				}
				dragHandler.init(translation, touchPoint);
				dragHandler.start(translation, touchPoint);
				result = true;

			} else {
				// A tap off the handles while editing marks the edit finished, and the touch is
				// still reported as unhandled.
				if (((EquationPuppet) puppet).isEditing()) {
					((EquationPuppet) puppet).setEditFinished(true);
				} else {
					result = false;
				}

			}

		} else if (action == MotionEvent.ACTION_MOVE) {
			if (isResizing) {
				dragHandler.move(translation, touchPoint);
				result = true;
			}
		} else if (action == MotionEvent.ACTION_UP ||
				action == MotionEvent.ACTION_CANCEL) {

			if (isResizing) {
				result = true;
				dragHandler.end(translation, touchPoint);
			}
			// Cleared on both UP and CANCEL, so the next gesture starts without an active drag.
			isResizing = false;

		}

		return result;
	}

	@Override
	public Bitmap createSnapshot() {
		// Returns null when this view has zero width or height, when mathView has been released,
		// or when drawing throws.
		Bitmap image = null;

		if (getWidth() != 0 && getHeight() != 0) {
			View v = mathView;
			ThreadChecks.assertMainThread();
			if (v != null) {
				try {
					// The bitmap matches the MathView's own size and is drawn with an identity
					// matrix, so the puppet's transform is not applied.
					Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
							v.getHeight(),
							Bitmap.Config.ARGB_8888);
					Matrix matrix = new Matrix();
					Canvas canvas = new Canvas(bitmap);
					canvas.setMatrix(matrix);
					v.draw(canvas);
					image = bitmap;
				} catch (Exception e2) {
				}
			}
		}

		return image;
	}

}
