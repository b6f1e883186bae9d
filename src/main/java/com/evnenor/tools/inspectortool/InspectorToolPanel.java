/*
 * Implements a floating inspector panel that the user can drag within its parent, plus the tab
 * menus and toggle buttons it hosts. When a gesture starts on a child, onInterceptTouchEvent takes
 * it over once the finger moves past dragThreshold and the menu options need no scrolling. onTouch
 * then tracks pointer ids and dragState, and moves the panel through moveWithinParent, which
 * clamps its translation to the parent's bounds. The show* methods flip one Button between its
 * lock and unlock (or set and unset) forms by swapping its id, text, selected flag and listener,
 * so every later lookup depends on which id the button currently carries.
 */
package com.evnenor.tools.inspectortool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableButton;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class InspectorToolPanel extends RelativeLayout implements View.OnTouchListener, View.OnLayoutChangeListener
{
	/**
	 * Ids of the pointers counted as dragging. Only beginDrag adds to this list; the cancel,
	 * pointer-up and up cases remove from it.
	 */
	public ArrayList<Integer> pointerIds = new ArrayList<>();
	/**
	 * Only 0 (idle) and 1 (dragging) are ever assigned; onTouch moves the panel only in state 1
	 * with exactly one tracked pointer.
	 */
	public int dragState = 0;
	/**
	 * Last touch point, normally in raw screen pixels; each move applies the delta from here and
	 * then overwrites it.
	 */
	public PointF lastTouch = new PointF();
	/**
	 * Pixel distance a finger must travel along one axis before a child's gesture becomes a panel
	 * drag.
	 */
	public final int dragThreshold;
	/**
	 * Root for the lookups in setViewEnabledById and findInspectorView. The constructor sets it to
	 * this, but it is public and non-final, so callers may point it at another subtree.
	 */
	public View container = null;
	/**
	 * Listener reattached to each button whenever a show* method swaps its form; it must be set
	 * before those calls, or the swapped buttons get a null listener.
	 */
	public OnClickListener clickListener = null;

	public InspectorToolPanel(Context context)
	{
		this(context, null);
	}

	public InspectorToolPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		container = this;
		// Registers itself as both the touch and layout listener, so drags and re-clamping need no
		// outside wiring.
		this.setOnTouchListener(this);
		this.addOnLayoutChangeListener(this);
		Resources resources = context.getResources();
		// The dimension resource is converted to whole pixels for the device's density.
		dragThreshold = resources.getDimensionPixelSize(R.dimen.inspector_drag_mode_threshold);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		boolean interceptEvent = false;
		// Raw screen coordinates do not change as the panel's translation changes. View-relative
		// coordinates would shift under the finger while the panel moves.
		int roundedX = Math.round(ev.getRawX());
		int roundedY = Math.round(ev.getRawY());

		// Masking strips the pointer index bits, so multi-touch variants still match the switch
		// cases.
		final int actionMasked = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (actionMasked)
		{
			case MotionEvent.ACTION_DOWN:
			{
				//remember where the touch started so later moves can be measured against it
				lastTouch.set(roundedX, roundedY);
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				//start dragging once the pointer moved past the threshold and the menu options fit in the scroll view
				int dx = (int) Math.abs(lastTouch.x - roundedX);
				int dy = (int) Math.abs(lastTouch.y - roundedY);
				// Each axis is tested on its own with a strict comparison. With a threshold of 10,
				// a move of (10, 3) is ignored, while (11, 0) or (0, 11) qualifies.
				if (dx > dragThreshold || dy > dragThreshold)
				{
					View target = findViewById(R.id.llMenuOptions);
					// When the options are taller than the scroll view, the move is left to the
					// children, so the scroll view can scroll instead of the panel being dragged.
					boolean startDrag = target.getHeight() <= findViewById(R.id.content_scrollview).getHeight();
					interceptEvent = startDrag;
					if (startDrag)
					{
						// Records this pointer and resets lastTouch to the current point, so the
						// first drag delta starts here rather than at the down position.
						beginDrag(ev, roundedX, roundedY);
					}
				}
				break;
			}
		}

		// Returning true makes Android send the children a cancel and route the rest of the
		// gesture to this view's onTouch.
		return interceptEvent;
	}

	/**
	 * Runs after every layout change, such as a tab opening and resizing the panel, so the
	 * existing translation is re-clamped to the new size.
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		//this insures that the view is never positioned outside of it's parent, so wherever this is on screen we want to make sure it is completely visible.
		moveWithinParent(getTranslationX(), getTranslationY());
	}

	public final void moveWithinParent(float x, float y)
	{
		// Must only run while attached to a ViewGroup parent, since the parent's size sets the
		// bounds.
		ViewGroup parent  = (ViewGroup)this.getParent();
		boolean isRTL = (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
		if (isRTL)
		{
			//Align with top-right corner
			int boundary = -parent.getWidth();
			// With the panel laid out at the right edge, x stays in [width - parentWidth, 0]. For
			// a parent of 1000 and a panel of 300, the range is [-700, 0], so -900 becomes -700
			// and 50 becomes 0.
			x = Math.min(0, Math.max(boundary + super.getWidth(), x));
		}
		else
		{
			//Align with top-left corner
			x = Math.max(0, x);
			// With a parent of 1000 and a panel of 300, x stays in [0, 700], so -50 becomes 0 and
			// 900 becomes 700. The min runs last, so a panel wider than its parent gets a negative
			// x.
			x = Math.min(parent.getWidth() - super.getWidth(), x);
		}

		//-- Align with top corner
		y = Math.max(0, y);
		// Same clamp vertically. A panel taller than its parent ends with a negative y, which pins
		// its bottom edge to the parent's bottom.
		y = Math.min(parent.getHeight() - super.getHeight(), y);

		setTranslationX(x);
		setTranslationY(y);
		// Invalidates the parent so the moved panel is redrawn at its new place.
		parent.invalidate();
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev)
	{
		int roundedX = Math.round(ev.getRawX());
		int roundedY = Math.round(ev.getRawY());

		int maskedAction = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (maskedAction)
		{
			case MotionEvent.ACTION_DOWN:
			{
				beginDrag(ev, roundedX, roundedY);
				break;
			}

			case MotionEvent.ACTION_CANCEL:
			{
				// Boxing to Integer selects ArrayList.remove(Object). A plain int would call
				// remove(int index) and delete by position instead.
				Integer pointerId = ev.getPointerId(ev.getActionIndex());
				if (pointerIds.remove(pointerId))
				{
					// With one pointer left, dragging continues with it; with none left, the drag
					// ends.
					if (pointerIds.size() == 1)
					{
						dragState = 1;
					}
					else if (pointerIds.size() == 0)
					{
						dragState = 0;
					}
				}
				break;
			}

			case MotionEvent.ACTION_POINTER_UP:
			{
				Integer pointerId = ev.getPointerId(ev.getActionIndex());
				if (pointerIds.remove(pointerId))
				{
					if (pointerIds.size() == 1)
					{
						dragState = 1;
						try
						{
							// Any exception while reading the remaining pointer is swallowed, and
							// lastTouch keeps its old value.
							lastTouch.set(ev.getX(ev.findPointerIndex(pointerIds.get(0))), ev.getY(ev.findPointerIndex(pointerIds.get(0))));
						}
						catch (Exception ignored)
						{
						}
					}
					else if (pointerIds.size() == 0)
					{
						dragState = 0;
					}
				}
				break;
			}

			case MotionEvent.ACTION_UP:
			{
				// Up ends the whole gesture, so all pointers are forgotten at once, whatever the
				// list held.
				pointerIds.clear();
				dragState = 0;
				break;
			}

			case MotionEvent.ACTION_MOVE:
			{
				// A second tracked pointer suspends movement until only one remains.
				if (1 == dragState && 1 == pointerIds.size())
				{

					// move ...
					float dx = roundedX - lastTouch.x;
					float dy = roundedY - lastTouch.y;

					// The delta is added to the current translation and then clamped. For example,
					// translation 100, last x 400 and new x 430 give a requested 130.
					moveWithinParent(getTranslationX() + dx, getTranslationY() + dy);
					lastTouch.set(roundedX, roundedY);
				}
				break;
			}
		}

		// Consuming every event, including the down, keeps the rest of the gesture coming to this
		// listener.
		return true;
	}

	public final void beginDrag(MotionEvent ev, int roundedX, int roundedY)
	{
		// For down and move events, getActionIndex returns 0, so the first pointer's id is
		// recorded.
		int pointerId = ev.getPointerId(ev.getActionIndex());
		pointerIds.add(pointerId);

		dragState = 1;
		lastTouch.set(roundedX, roundedY);
	}

	public void selectMenuTab(int tabId)
	{
		// These ids are searched from the window's root view, not just this panel, unlike in
		// setButtonsEnabled.
		Button arrangeButton = getRootView().findViewById(R.id.btnArrange);
		// Restores the normal left and right backgrounds that hideMenus swaps for hidden variants.
		// The edit button's background is left as it is.
		arrangeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.inspector_menu_btn_left));
		arrangeButton.setSelected(false);

		Button editButton = getRootView().findViewById(R.id.btnEdit);
		editButton.setSelected(false);

		Button lockButton = getRootView().findViewById(R.id.btnLock);
		lockButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.inspector_menu_btn_right));
		lockButton.setSelected(false);

		View arrangeContainer = getRootView().findViewById(R.id.llArrangeContainer);
		View editContainer = getRootView().findViewById(R.id.llEditContainer);
		View lockContainer = getRootView().findViewById(R.id.llLockContainer);

		arrangeContainer.setVisibility(View.GONE);
		editContainer.setVisibility(View.GONE);
		lockContainer.setVisibility(View.GONE);

		View menuContainer = getRootView().findViewById(R.id.llMenuContainer);
		menuContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.inspector_tool_panel_bg));

		// An id matching none of the three cases leaves all containers hidden and no button
		// selected.
		switch (tabId)
		{
			case R.id.btnArrange:
				arrangeContainer.setVisibility(View.VISIBLE);
				Button selectedBtn = getRootView().findViewById(tabId);
				selectedBtn.setSelected(true);
				break;
			case R.id.btnEdit:
				editContainer.setVisibility(View.VISIBLE);
				selectedBtn = getRootView().findViewById(tabId);
				selectedBtn.setSelected(true);
				break;
			case R.id.btnLock:
				lockContainer.setVisibility(View.VISIBLE);
				selectedBtn = getRootView().findViewById(tabId);
				selectedBtn.setSelected(true);
				break;
		}
	}

	public void hideMenus()
	{
		View arrangeContainer = getRootView().findViewById(R.id.llArrangeContainer);
		View editContainer = getRootView().findViewById(R.id.llEditContainer);
		View lockContainer = getRootView().findViewById(R.id.llLockContainer);

		arrangeContainer.setVisibility(View.GONE);
		editContainer.setVisibility(View.GONE);
		lockContainer.setVisibility(View.GONE);

		Button btn = getRootView().findViewById(R.id.btnArrange);
		// hideMenus leaves the buttons' selected states unchanged; only the backgrounds and
		// container visibility change.
		btn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.inspector_menu_btn_left_hidden));

		btn = getRootView().findViewById(R.id.btnLock);
		btn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.inspector_menu_btn_right_hidden));

		View btnMenu = getRootView().findViewById(R.id.llMenuContainer);
		btnMenu.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.inspector_tool_caption_bg));
	}

	public final void setButtonsEnabled(boolean enabled)
	{
		// The search starts at this panel, so the containers must be its own descendants.
		ViewGroup arrangeContainer = findViewById(R.id.llArrangeContainer);

		// set arrange buttons states
		for (int i = 0; i < arrangeContainer.getChildCount(); ++i)
		{
			View view = arrangeContainer.getChildAt(i);
			if (view instanceof TintableButton)
			{
				setViewEnabled(view, enabled);
			}
		}

		// set edit buttons states
		ViewGroup editContainer = findViewById(R.id.llEditContainer);
		for (int i = 0; i < editContainer.getChildCount(); ++i)
		{
			View view = editContainer.getChildAt(i);
			if (view instanceof TintableButton)
			{
				setViewEnabled(view, enabled);

				// The id is read before the swap, because showSetAsBackgroundButton changes it.
				if (view.getId() == R.id.inspector_btnUnsetAsBackground && !enabled)
				{
					//turn the unset-as-background button back into a set-as-background button
					showSetAsBackgroundButton();
					// View.setOnClickListener makes a non-clickable view clickable again.
					// Re-applying the state after the swap keeps the disabled button unclickable.
					setViewEnabled(view, enabled);
				}
			}
		}

		// set lock buttons states
		ViewGroup lockContainer = findViewById(R.id.llLockContainer);
		for (int i = 0; i < lockContainer.getChildCount(); ++i)
		{
			View view = lockContainer.getChildAt(i);
			if (view instanceof TintableButton)
			{
				setViewEnabled(view, enabled);

				// When disabling, every button in unlock form goes back to lock form, so a later
				// enable starts from the locked labels.
				if (!enabled)
				{
					switch (view.getId())
					{
						case R.id.inspector_btnUnlockHorizontal:
							showLockHorizontalButton();
							break;
						case R.id.inspector_btnUnlockVertical:
							showLockVerticalButton();
							break;
						case R.id.inspector_btnUnlockRotation:
							showLockRotationButton();
							break;
						case R.id.inspector_btnUnlockScale:
							showLockScaleButton();
							break;
						case R.id.inspector_btnUnlock:
							showLockButton();
							break;
					}
				}
			}
		}
	}

	public final void refreshButtonStates()
	{
		// set edit buttons states
		ViewGroup editContainer = findViewById(R.id.llEditContainer);
		for (int i = 0; i < editContainer.getChildCount(); ++i)
		{
			View view = editContainer.getChildAt(i);

			// Paste is checked before the TintableButton test, so it is enabled whatever its
			// class, while every other edit button is disabled.
			if (view.getId() == R.id.inspector_btnPaste)
			{
				setViewEnabled(view, true);
			}
			else if (view instanceof TintableButton)
			{
				setViewEnabled(view, false);
				if (view.getId() == R.id.inspector_btnUnsetAsBackground)
				{
					showSetAsBackgroundButton();
				}
			}
		}

		// set arrange buttons states
		ViewGroup arrangeContainer = findViewById(R.id.llArrangeContainer);
		for (int i = 0; i < arrangeContainer.getChildCount(); ++i)
		{
			View view = arrangeContainer.getChildAt(i);
			if (view instanceof TintableButton)
			{
				setViewEnabled(view, false);
			}
		}


		// set lock buttons states
		ViewGroup lockContainer = findViewById(R.id.llLockContainer);
		for (int i = 0; i < lockContainer.getChildCount(); ++i)
		{
			View view = lockContainer.getChildAt(i);
			if (view instanceof TintableButton)
			{
				setViewEnabled(view, false);
				switch (view.getId())
				{
					case R.id.inspector_btnUnlockHorizontal:
						showLockHorizontalButton();
						break;
					case R.id.inspector_btnUnlockVertical:
						showLockVerticalButton();
						break;
					case R.id.inspector_btnUnlockRotation:
						showLockRotationButton();
						break;
					case R.id.inspector_btnUnlockScale:
						showLockScaleButton();
						break;
					case R.id.inspector_btnUnlock:
						showLockButton();
						break;
				}
			}
		}
	}

	public final void setViewEnabled(View view, boolean enabled)
	{
		//set opacity
		if (view != null)
		{
			// Disabled views stay visible at half opacity, and lose both clicks and focus.
			view.setAlpha(enabled ? 1.0F : 0.5F);
			view.setClickable(enabled);
			view.setFocusable(enabled);
		}
	}

	/**
	 * Returns the view it found, or null when no view under container carries the id; the null
	 * case is a no-op.
	 */
	public final View setViewEnabledById(int viewId, boolean enabled)
	{
		View view = container.findViewById(viewId);
		setViewEnabled(view, enabled);
		return view;
	}

	public void setGroupButtonsEnabled(boolean enabled)
	{

		// Both buttons get the argument: true enables group and ungroup, and false disables both.
		setViewEnabledById(R.id.inspector_btnUngroup, enabled);
		setViewEnabledById(R.id.inspector_btnGroup, enabled);
	}

	public void setLockButtonsEnabled(boolean enabled)
	{
		// The swap back to lock form runs before the enable call, so that call finds the button
		// under its lock id and its clickable flag is set last.
		if (!enabled)
		{
			showLockHorizontalButton();
		}
		// Each button exists under exactly one of its two ids at a time. A null result means it is
		// in unlock form, so the unlock id is tried instead.
		if (setViewEnabledById(R.id.inspector_btnLockHorizontal, enabled) == null)
		{
			setViewEnabledById(R.id.inspector_btnUnlockHorizontal, enabled);
		}

		if (!enabled)
		{
			showLockVerticalButton();
		}
		if (setViewEnabledById(R.id.inspector_btnLockVertical, enabled) == null)
		{
			setViewEnabledById(R.id.inspector_btnUnlockVertical, enabled);
		}

		if (!enabled)
		{
			showLockRotationButton();
		}
		if (setViewEnabledById(R.id.inspector_btnLockRotation, enabled) == null)
		{
			setViewEnabledById(R.id.inspector_btnUnlockRotation, enabled);
		}

		if (!enabled)
		{
			showLockScaleButton();
		}
		if (setViewEnabledById(R.id.inspector_btnLockScale, enabled) == null)
		{
			setViewEnabledById(R.id.inspector_btnUnlockScale, enabled);
		}
	}

	public final View findInspectorView(int id)
	{
		return container.findViewById(id);
	}

	public final void showUngroupOnly()
	{
		setViewEnabledById(R.id.inspector_btnUngroup, true);
		setViewEnabledById(R.id.inspector_btnGroup, false);
	}

	public final void showSetAsBackgroundButton()
	{
		// Finds the button by its unset id; if it is already in set form, nothing happens. The id
		// itself is then swapped, so later lookups must use the new id.
		Button btnSetAsSlideBackground = (Button)findInspectorView(R.id.inspector_btnUnsetAsBackground);
		if (btnSetAsSlideBackground != null)
		{
			btnSetAsSlideBackground.setText(R.string.popup_inspectorWatch_setAsBackground_text);
			btnSetAsSlideBackground.setId(R.id.inspector_btnSetAsBackground);
			btnSetAsSlideBackground.setSelected(false);
			btnSetAsSlideBackground.setOnClickListener(clickListener);
		}
	}

	public final void showUnsetAsBackgroundButton()
	{
		Button btnUnsetAsSlideBackground = (Button)findInspectorView(R.id.inspector_btnSetAsBackground);
		if (btnUnsetAsSlideBackground != null)
		{
			btnUnsetAsSlideBackground.setText(R.string.popup_inspectorWatch_unSetAsBackground_text);
			btnUnsetAsSlideBackground.setId(R.id.inspector_btnUnsetAsBackground);
			btnUnsetAsSlideBackground.setSelected(true);
			btnUnsetAsSlideBackground.setOnClickListener(clickListener);
		}
	}

	public final void showUnlockRotationButton()
	{
		Button btnUnlockRotation = (Button)findInspectorView(R.id.inspector_btnLockRotation);
		if (btnUnlockRotation != null)
		{
			btnUnlockRotation.setText(R.string.popup_inspectorWatch_unlock_rotation_text);
			btnUnlockRotation.setSelected(true);
			btnUnlockRotation.setId(R.id.inspector_btnUnlockRotation);
			btnUnlockRotation.setOnClickListener(clickListener);
		}
	}

	public final void showUnlockScaleButton()
	{
		Button btnUnlockScale = (Button)findInspectorView(R.id.inspector_btnLockScale);
		if (btnUnlockScale != null)
		{
			btnUnlockScale.setText(R.string.popup_inspectorWatch_unlock_scale_text);
			btnUnlockScale.setSelected(true);
			btnUnlockScale.setId(R.id.inspector_btnUnlockScale);
			btnUnlockScale.setOnClickListener(clickListener);
		}
	}

	public final void showUnlockHorizontalButton()
	{
		Button btnUnlockHorizontalMove = (Button)findInspectorView(R.id.inspector_btnLockHorizontal);
		if (btnUnlockHorizontalMove != null)
		{
			btnUnlockHorizontalMove.setText(R.string.popup_inspectorWatch_unlock_transx_text);
			btnUnlockHorizontalMove.setSelected(true);
			btnUnlockHorizontalMove.setId(R.id.inspector_btnUnlockHorizontal);
			btnUnlockHorizontalMove.setOnClickListener(clickListener);
		}
	}

	public final void showUnlockVerticalButton()
	{
		Button btnUnlockVerticalMove = (Button)findInspectorView(R.id.inspector_btnLockVertical);
		if (btnUnlockVerticalMove != null)
		{
			btnUnlockVerticalMove.setText(R.string.popup_inspectorWatch_unlock_transy_text);
			btnUnlockVerticalMove.setSelected(true);
			btnUnlockVerticalMove.setId(R.id.inspector_btnUnlockVertical);
			btnUnlockVerticalMove.setOnClickListener(clickListener);
		}
	}

	public final void showUnlockButton()
	{
		Button btnLock = (Button)findInspectorView(R.id.inspector_btnLock);
		if (btnLock != null)
		{
			btnLock.setText(R.string.popup_inspectorWatch_unlock);
			btnLock.setId(R.id.inspector_btnUnlock);
			btnLock.setSelected(true);
			btnLock.setOnClickListener(clickListener);
		}
		// Locking everything disables the four per-axis buttons and returns them to lock form.
		setLockButtonsEnabled(false);
	}

	public final void showLockHorizontalButton()
	{
		Button btnLockHorizontalMove = (Button)findInspectorView(R.id.inspector_btnUnlockHorizontal);
		if (btnLockHorizontalMove != null)
		{
			btnLockHorizontalMove.setText(R.string.popup_inspectorWatch_lock_transx_text);
			btnLockHorizontalMove.setSelected(false);
			btnLockHorizontalMove.setId(R.id.inspector_btnLockHorizontal);
			btnLockHorizontalMove.setOnClickListener(clickListener);
		}
	}

	public final void showLockVerticalButton()
	{
		Button btnLockVerticalMove = (Button)findInspectorView(R.id.inspector_btnUnlockVertical);
		if (btnLockVerticalMove != null)
		{
			btnLockVerticalMove.setText(R.string.popup_inspectorWatch_lock_transy_text);
			btnLockVerticalMove.setSelected(false);
			btnLockVerticalMove.setId(R.id.inspector_btnLockVertical);
			btnLockVerticalMove.setOnClickListener(clickListener);
		}
	}

	public final void showLockRotationButton()
	{
		Button btnLockRotation = (Button)findInspectorView(R.id.inspector_btnUnlockRotation);
		if (btnLockRotation != null)
		{
			btnLockRotation.setText(R.string.popup_inspectorWatch_lock_rotation_text);
			btnLockRotation.setSelected(false);
			btnLockRotation.setId(R.id.inspector_btnLockRotation);
			btnLockRotation.setOnClickListener(clickListener);
		}
	}

	public final void showLockScaleButton()
	{
		Button btnLockScale = (Button)findInspectorView(R.id.inspector_btnUnlockScale);
		if (btnLockScale != null)
		{
			btnLockScale.setText(R.string.popup_inspectorWatch_lock_scale_text);
			btnLockScale.setSelected(false);
			btnLockScale.setId(R.id.inspector_btnLockScale);
			btnLockScale.setOnClickListener(clickListener);
		}
	}

	public final void showLockButton()
	{
		Button btnUnlock = (Button)findInspectorView(R.id.inspector_btnUnlock);
		if (btnUnlock != null)
		{
			btnUnlock.setText(R.string.common_message_lock);
			btnUnlock.setId(R.id.inspector_btnLock);
			btnUnlock.setSelected(false);
			btnUnlock.setOnClickListener(clickListener);
		}
		// Unlocking re-enables the four per-axis buttons in their lock form.
		setLockButtonsEnabled(true);
	}
}
