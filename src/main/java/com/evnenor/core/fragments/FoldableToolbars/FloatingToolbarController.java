/*
 * Runs a floating toolbar with a drag handle, tool buttons and color buttons inside a resizable
 * container. The constructor collapses and hides the color buttons, the tool-button children and
 * the handle, then listens for container size changes. bind() reads the item height, and
 * updateToolButtons() animates the handle and buttons between zero and that height using the
 * config of the chosen tool. The shared bounds rect, refreshed on each resize, limits where
 * dragging, clamping and popup shifting may move the toolbar through its translation. Button
 * handlers open anchored popups through showPopup, which makes this controller the place that
 * shifts the toolbar when a popup does not fit.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import com.evnenor.gui.dialogs.BaseDialog;
import popups.BorderWidthDialog;
import popups.DrawingStyleDialog;
import popups.PenWidthDialog;
import popups.ShapeDialog;

import com.evnenor.core.puppets.drawingpuppet.DrawingType;
import drawing.PenWidthTable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;
import com.evnenor.tools.shapetool.ShapeView;

import com.evnenor.core.ActivityInterfaceProvider;

import listeners.ToolbarListener;

import com.evnenor.utility.ViewUtility;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;

import com.evnenor.tools.ToolType;

import toolbars.BaseToolbarController;
import toolbars.BorderWidthDismissListener;
import toolbars.DragListener;
import floatingtoolbar.DrawingStyleDismissListener;
import toolbars.FloatingToolbarState;
import toolbars.ResizeListener;
import com.evnenor.gui.animations.ResizeAnimation1D;
import com.evnenor.gui.animations.IResizeAnimation;
import toolbars.ToolbarConfig;
import toolbars.ToolbarDragListener;
import toolbars.ToolbarItemConfig;
import toolbars.ToolbarLayoutListener;


import colorpicker.ColorPickerListener;

import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode;

/**
 * Acts as listener for the shape, drawing-style and pen-width dialogs, for container resizes and
 * for popups that cannot be placed.
 */
public class FloatingToolbarController extends BaseToolbarController<FloatingToolbarState> implements ShapeDialog.Listener, DrawingStyleDialog.Listener, PenWidthDialog.Listener, ResizeListener, BaseDialog.IPositionFailListener {

    public final FragmentManager fragmentManager;

    public ToolbarListener toolbarListener;
    public ColorPickerListener colorPickerListener;

    public LinearLayout mColorButtonsContainer;
    /**
     * Filled by ButterKnife; a button's position in this list is the user color number given in
     * the constructor and the index setButtonColor uses.
     */
    public List<ColorPickerButton> mColorButtons;

    public ImageView mPenWidthButton;
    public ImageView mDrawFillButton;
    public CustomStatableImageView mDrawingStyleChoiceButton;
    public ImageView mShapeShadowButton;
    public ImageView mAcceptDrawingButton;
    public ImageView mShapeChoiceButton;
    public View mLocalEraserButton;
    public View mDrawOnlyGlobalEraserButton;
    public View mGlobalEraserButton;
    public LinearLayout mToolButtonsContainer;
    public View mHandleView;

    public LinearLayout mToolbarView;

    /**
     * Top margin used whenever the container is tall enough; the first drag sets it to 0.
     */
    public int baseTopMargin = 0;


    @Override
    public void onSizeChanged(int w, int h) {
        // bounds must be refreshed before clamping and margin work, because both read it.
        resizeContainer.getDrawingRect(bounds);
        clampToolbarToBounds();
        updateTopMargin();
    }

    public FloatingToolbarController(Context context, ViewGroup parent, LayoutInflater inflater, FragmentManager fragmentManager) {
        // Inflated without attaching to parent; the toolbar view is not added to the container
        // here.
        mToolbarView = (LinearLayout) inflater.inflate(2131493016, parent, false);
        ButterKnife.bind(this, mToolbarView);
        int index = 0;
        for (ColorPickerButton button : mColorButtons) {
            button.setVisibility(View.GONE);
            ViewGroup.LayoutParams layout = button.getLayoutParams();
            // Each color button shrinks to 1 pixel and is hidden until updateToolButtons grows it
            // from its current height to the item height.
            layout.height = 1;
            button.setLayoutParams(layout);
            // Numbers run from 0 in list order, so the first button is user color 0.
            button.setUserColorNumber(index++);
        }
        for (int i = 0; i < mToolButtonsContainer.getChildCount(); i++) {
            View child = mToolButtonsContainer.getChildAt(i);
            ViewUtility.setViewHeight(child, 1);
            child.setVisibility(View.GONE);
        }
        mHandleView.setVisibility(View.GONE);
        mToolbarView.addOnLayoutChangeListener(new ToolbarLayoutListener(this));
        // The parent must be a ResizeEventFrameLayout, or this cast throws ClassCastException.
        resizeContainer = (ResizeEventFrameLayout) parent;
        resources = context.getResources();
        this.fragmentManager = fragmentManager;
        // Drag threshold of 2.5 dp in pixels: density 2.0 gives 5, density 3.0 gives round(7.5) =
        // 8.
        touchSlop = Math.round(context.getResources().getDisplayMetrics().density * 2.5f);
        resizeContainer.addResizeListener(this);
        mShapeChoiceButton.setSelected(true);
        mShapeChoiceButton.setActivated(true);
    }

    // ToolbarController
    @Override
    public View getToolbarView() {
        return mToolbarView;
    }

    @Override
    public void bind(FloatingToolbarState state) {
        super.bind(state);
        // The state must also be a ToolbarConfig; its item height becomes the full height of the
        // handle and of every button in the resize animations.
        toolbarOffset = ((ToolbarConfig) state).itemHeight;
        ViewUtility.setViewHeight(mHandleView, toolbarOffset);
        ViewUtility.setChildrenSize(mToolButtonsContainer, ((ToolbarConfig) mSettings).itemHeight, false, 300);
        ViewUtility.setChildrenSize(mColorButtonsContainer, ((ToolbarConfig) mSettings).itemHeight, false, 300);
        // Re-applies the current tool so visible buttons match the new height; with no tool chosen
        // yet, the handle animates down to 0.
        updateToolButtons(currentTool);
    }

    /**
     * Drawing rect of the container; dragging, clamping and popup shifting keep the toolbar inside
     * it.
     */
    public final Rect bounds = new Rect();
    /**
     * Raw screen position of the last touch that moved the toolbar, or of the DOWN event.
     */
    public final Point lastTouchPoint = new Point();
    public final Resources resources;
    public final int touchSlop;
    public final ResizeEventFrameLayout resizeContainer;
    /**
     * Set once a move passes touchSlop after DOWN; decides whether UP counts as a tap.
     */
    public boolean dragging;
    public DragListener dragListener;

    /**
     * Clamps after moving, so a position outside the bounds ends at the nearest edge.
     */
    public void setToolbarPosition(float x, float y) {
        mToolbarView.setTranslationX(x);
        mToolbarView.setTranslationY(y);
        clampToolbarToBounds();
    }

    public final void updateTopMargin() {
        // We need to know the size
        final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mToolbarView.getLayoutParams();
        final ToolbarItemConfig config = ((ToolbarConfig) mSettings).itemConfigs.get(currentTool);
        // Nothing to size when the current tool has no config or no tool ids, so the margin is
        // left as it is.
        if (config == null || config.toolIds == null || config.toolIds.length <= 0) {
            // No buttons at all - let's not set the margin
            return;
        }
        final int containerHeight = bounds.height();
        final int itemHeight = ((ToolbarConfig) mSettings).itemHeight;
        // One row more than there are tool ids.
        final int buttons = config.toolIds.length + 1;
        // Color buttons take five more rows
        final int actualHeightNeeded = (config.hasColorButtons() ? buttons + 5 : buttons) * itemHeight;
        final int topMargin;
        if (containerHeight < actualHeightNeeded) {
            // not enough space so we reduce our margin
            final int missingHeight = actualHeightNeeded - containerHeight;
            // Continuing the example, a 400-pixel container misses 32, so a current margin of 100
            // becomes 68; it never goes below 0.
            topMargin = Math.max(0, mlp.topMargin - missingHeight);
        } else {
            topMargin = baseTopMargin;
        }
        // setLayoutParams triggers a relayout, so it is called only when the margin really
        // changes.
        if (mlp.topMargin != topMargin) {
            mlp.topMargin = topMargin;
            mToolbarView.setLayoutParams(mlp);
        }
    }

    /**
     * Keeps translation within 0 to bounds.right minus width and 0 to bounds.bottom minus height.
     * Example: bounds.right 1000, width 200, translationX 900 becomes 800 and -50 becomes 0. The
     * minimum of 0 is applied last, so a toolbar wider than the bounds ends at 0.
     */
    public final void clampToolbarToBounds() {
        int x, y;
        // First ensure not too large
        x = bounds.right - mToolbarView.getWidth();
        mToolbarView.setTranslationX(Math.min(x, mToolbarView.getTranslationX()));
        y = bounds.bottom - mToolbarView.getHeight();
        mToolbarView.setTranslationY(Math.min(y, mToolbarView.getTranslationY()));

        // Ensure not too small
        x = 0;
        mToolbarView.setTranslationX(Math.max(x, mToolbarView.getTranslationX()));
        y = 0;
        mToolbarView.setTranslationY(Math.max(y, mToolbarView.getTranslationY()));
    }

    public boolean onHandleTouch(MotionEvent event) {
        // Raw screen coordinates do not shift when the toolbar itself is translated, so finger
        // deltas stay consistent during the drag.
        int x = Math.round(event.getRawX());
        int y = Math.round(event.getRawY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    int deltaX = Math.abs(x - lastTouchPoint.x);
                    int deltaY = Math.abs(y - lastTouchPoint.y);
                    // Dragging starts once either axis is more than touchSlop from the last
                    // recorded point.
                    if (deltaX > touchSlop || deltaY > touchSlop) {
                        dragging = true;
                    }
                }

                if (dragging) {
                    // 1. Move the matching content with the delta
                    // 2. Check if it fits the bounds (view rect in screen usually)
                    int moveByX = Math.round(mToolbarView.getTranslationX() + x - lastTouchPoint.x);
                    int moveByY = Math.round(mToolbarView.getTranslationY() + y - lastTouchPoint.y);
                    // The toolbar's drawing rect shifted by the proposed translation is tested per
                    // axis; an axis is moved only if it stays inside bounds.
                    Rect newBounds = new Rect();
                    mToolbarView.getDrawingRect(newBounds);
                    newBounds.offset(moveByX, moveByY);
                    if (bounds.left <= newBounds.left && bounds.right >= newBounds.right) {
                        mToolbarView.setTranslationX(moveByX);
                        // The last point is updated only when an axis moves, so a blocked move
                        // keeps the delta and applies it once there is room.
                        lastTouchPoint.x = x;
                        lastTouchPoint.y = y;
                    }
                    if (bounds.top <= newBounds.top && bounds.bottom >= newBounds.bottom) {
                        mToolbarView.setTranslationY(moveByY);
                        lastTouchPoint.x = x;
                        lastTouchPoint.y = y;
                    }

                    if (dragListener != null) {
                        // Detach the toolbar from its gravity and stop listening after the first drag
                        ToolbarDragListener toolbarDragListener = (ToolbarDragListener) dragListener;
                        FloatingToolbarController controller = toolbarDragListener.host.floatingToolbar;
                        View toolbarView = controller.mToolbarView;
                        controller.setToolbarPosition((float) toolbarView.getLeft(), (float) toolbarView.getTop());
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarView.getLayoutParams();
                        layoutParams.gravity = Gravity.NO_GRAVITY;
                        toolbarView.setLayoutParams(layoutParams);
                        toolbarDragListener.host.floatingToolbar.setBaseTopMargin(0);
                        toolbarDragListener.host.floatingToolbar.setDragListener((DragListener) null);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                // Each gesture starts as a possible tap at the DOWN point.
                lastTouchPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    // A tap without a drag calls updateToolButtons(null), which collapses the
                    // handle, tool buttons and color buttons and clears currentTool.
                    updateToolButtons(null);
                }
                break;
        }
        // Every event on the handle is consumed.
        return true;
    }

    public void onPenWidthButton(ImageView button) {
        button.setSelected(true);
        // mutate() gives the button its own drawable state, so the white tint while the dialog is
        // open does not spread to other users of the same drawable; dismiss tints it back to
        // black.
        button.getDrawable().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC);
        PenWidthDialog dialog = new PenWidthDialog();
        dialog.dismissListener = dialogInterface -> {
            button.setSelected(false);
            button.getDrawable().mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC);
        };
        // The dialog is told which tool is active, and this controller receives its callbacks.
        dialog.tool = currentTool;
        dialog.listener = this;
        showPopup(dialog, button);
    }

    public void onShapeChoiceButton(ImageView button) {
        button.setSelected(true);
        ShapeDialog dialog = new ShapeDialog();
        // The dialog works on the project the ActivityInterfaceProvider currently returns.
        dialog.document = ActivityInterfaceProvider.getInstance().getProject();
        dialog.listener = this;
        showPopup(dialog, button);
    }

    public void onBorderWidthButton(ImageView button) {
        button.setSelected(true);
        BorderWidthDialog dialog = new BorderWidthDialog();
        dialog.document = ActivityInterfaceProvider.getInstance().getProject();
        dialog.dismissListener = new BorderWidthDismissListener(this, button);
        showPopup(dialog, button);
    }

    public void onDrawingStyleChoiceButton(ImageView button) {
        button.setSelected(true);
        DrawingStyleDialog dialog = new DrawingStyleDialog();
        dialog.dismissListener = new DrawingStyleDismissListener(button);
        dialog.listener = this;
        showPopup(dialog, button);
    }

    public void onColorButtonClick(ColorPickerButton button) {
        // The first tap on a button selects it and deselects all others; a tap on the already
        // selected button opens the color dialog instead.
        if (!button.isSelected()) {
            for (ColorPickerButton b : mColorButtons) {
                b.setSelected(b == button);
            }
        } else {
            BaseDialog dialog = mSettings.createColorDialog();
            dialog.enterAnimationRes = 2130772006;
            showPopup(dialog, button);
        }
        // No matter what always fire the color pick event~!
        if (colorPickerListener != null) {
            // Fires on both kinds of tap.
            colorPickerListener.onColorPicked(false, button, true);
        }
    }

    /**
     * Toggles drawing with fill and tells the toolbar listener the new state.
     */
    public void onDrawFillButton() {
        boolean fill = !mDrawFillButton.isSelected();
        setDrawFillSelected(fill);
        // toolbarListener has no null check here, unlike colorPickerListener, so it must be set
        // before these buttons are used.
        toolbarListener.onDrawFillChanged(fill);
    }

    public void onFinishDrawingButton() {
        toolbarListener.onFinishDrawing();
    }

    public void onShapeShadowButton() {
        toolbarListener.onShapeShadowToggled();
    }

    public void moveToolbarBy(float byX, float byY) {
        // Relative move built on setToolbarPosition, so it is clamped as well.
        setToolbarPosition(mToolbarView.getTranslationX() + byX, mToolbarView.getTranslationY() + byY);
    }

    public void setButtonColor(int which, int color, boolean fill) {
        // which is the index numbered in the constructor; an out-of-range index throws
        // IndexOutOfBoundsException. fill chooses fill color, otherwise stroke color.
        ColorPickerButton button = mColorButtons.get(which);
        if (fill) {
            button.setColorFill(color);
        } else {
            button.setColorStroke(color);
        }
    }

    public void setDrawFillSelected(boolean fill) {
        mDrawFillButton.setSelected(fill);
    }

    /**
     * Shows or hides the draw-fill button, which picks the filled side of a pen drawing.
     */
    public void setSidePickerVisible(boolean visible) {
        mDrawFillButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDrawingStyle(DrawingType ds) {
        // Pen maps to PEN and every other DrawingType maps to PENCIL.
        p8.DrawingStyle state = (ds == DrawingType.Pen) ? p8.DrawingStyle.PEN : p8.DrawingStyle.PENCIL;
        mDrawingStyleChoiceButton.setDrawableState(state);
    }

    public void updateShapeIcon(ShapeView.ShapeType shape) {
        mShapeChoiceButton.setImageResource(shape.iconRes);
    }

    public ToolType currentTool;
    public int toolbarOffset;

    /**
     * Returns false when the view is already running an animation equal to this one, as decided by
     * the animation's equals, so repeated calls do not restart the same resize.
     */
    public final boolean canAnimate(View view, IResizeAnimation animation) {
        return !animation.equals(view.getAnimation());
    }

    public void updateToolButtons(ToolType toolType) {
        // A null tool, or one with no config, collapses everything that had been shown.
        ToolbarItemConfig toolbarItemConfig = ((ToolbarConfig) mSettings).itemConfigs.get(toolType);
        // Handle
        if (toolbarItemConfig == null) {
            ResizeAnimation1D animation = new ResizeAnimation1D(mHandleView, mHandleView.getHeight(), 0, 300);
            if (canAnimate(mHandleView, animation)) {
                mHandleView.startAnimation(animation);
            }
        } else {
            ResizeAnimation1D animation = new ResizeAnimation1D(mHandleView, mHandleView.getHeight(), toolbarOffset, 300);
            // The handle is made visible and grows to toolbarOffset from whatever height it has
            // now.
            if (mHandleView.getVisibility() != View.VISIBLE || canAnimate(mHandleView, animation)) {
                mHandleView.setVisibility(View.VISIBLE);
                mHandleView.startAnimation(animation);
            }
        }

        List<View> unselected = new ArrayList<>();
        List<View> selected = new ArrayList<>();
        if (toolbarItemConfig != null && toolbarItemConfig.hasToolButtons()) {
            for (int id : toolbarItemConfig.getButtonIds()) {
                // Buttons for the new tool, found by the ids its config lists.
                selected.add(mToolButtonsContainer.findViewById(id));
            }
        }

        for (int i = 0; i < mToolButtonsContainer.getChildCount(); i++) {
            View other = mToolButtonsContainer.getChildAt(i);
            // Only visible children not wanted by the new tool are shrunk.
            if (other.getVisibility() == View.VISIBLE && !selected.contains(other)) {
                unselected.add(other);
            }
        }

        for (View view : unselected) {
            // Shrinking starts from toolbarOffset, not from the current height; views stay VISIBLE
            // at 0 height.
            ResizeAnimation1D animation = new ResizeAnimation1D(view, toolbarOffset, 0, 300);
            if (canAnimate(view, animation)) {
                view.startAnimation(animation);
            }
        }

        for (View view : selected) {
            ResizeAnimation1D animation = new ResizeAnimation1D(view, view.getHeight(), toolbarOffset, 300);
            if (canAnimate(view, animation)) {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(animation);
            }
        }

        // Color
        ToolbarItemConfig oldItemConfig = ((ToolbarConfig) mSettings).itemConfigs.get(currentTool);
        boolean hadButtons = oldItemConfig != null && oldItemConfig.hasColorButtons();
        boolean hasButtons = toolbarItemConfig != null && toolbarItemConfig.hasColorButtons();

        if (!hasButtons && hadButtons) {
            // animate down
            for (View view : mColorButtons) {
                ResizeAnimation1D animation = new ResizeAnimation1D(view, toolbarOffset, 0, 300);
                if (canAnimate(view, animation)) {
                    view.startAnimation(animation);
                }
                // I don't set the buttons visibility to GONE, so it's animating out smoothly when switching tools
            }
        } else if (hasButtons) {
            // The new tool's color mode is set on every color button before it grows.
            ColorButtonMode colors = toolbarItemConfig.colorMode;
            for (ColorPickerButton view : mColorButtons) {
                view.setMode(colors);
                ResizeAnimation1D animation = new ResizeAnimation1D(view, view.getHeight(), toolbarOffset, 300);
                if (canAnimate(view, animation)) {
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(animation);
                }
            }
        }
        // Set last, so the color comparison above sees the previous tool.
        currentTool = toolType;
    }

    public void setPenWidthIcon(float width) {
        // PenWidthTable turns the width into an index into its drawable table.
        int id = PenWidthTable.indexFor(width);
        int drawableId = PenWidthTable.drawableIds[id];
        Drawable d = resources.getDrawable(drawableId);
        mPenWidthButton.setImageDrawable(d);
        // White while the button is selected and black otherwise, matching the tint
        // onPenWidthButton applies while its dialog is open.
        mPenWidthButton.getDrawable().mutate().setColorFilter(mPenWidthButton.isSelected() ? Color.WHITE : Color.BLACK, PorterDuff.Mode.SRC);
    }

    /**
     * Shows the given eraser button selected and the other two not, for the eraser mode in use.
     */
    public void selectEraserButton(View button) {
        mLocalEraserButton.setSelected(button == mLocalEraserButton);
        mDrawOnlyGlobalEraserButton.setSelected(button == mDrawOnlyGlobalEraserButton);
        mGlobalEraserButton.setSelected(button == mGlobalEraserButton);
    }

    public void setPenOrPencil(DrawingType style) {
        // Pen selects the draw-fill button and pencil clears it, then the style icon is updated.
        setDrawFillSelected(style == DrawingType.Pen);
        setDrawingStyle(style);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setBaseTopMargin(int baseTopMargin) {
        // The margin is recomputed at once, so 0 takes effect immediately after a drag.
        this.baseTopMargin = baseTopMargin;
        updateTopMargin();
    }

    /**
     * A popup that does not fit beside the toolbar: the toolbar moves toward the side with more free room by the
     * popup's excess width, and the popup is placed again only if the toolbar really moved.
     */
    @Override
    public BaseDialog.IPositionFailListener.Action onPositionFail(BaseDialog dialog, Rect required) {
        // Example: bounds 0 to 1000, translation 100, width 200 gives right room 700 and left room
        // 100. A required width of 800 moves the translation by 800 - 700 to 0, which differs from
        // 100, so Reposition is returned. If clamping leaves the translation unchanged, None is
        // returned.
        int offset = (int) mToolbarView.getTranslationX();
        int rightBorder = bounds.right - offset - mToolbarView.getWidth();
        int leftBorder = offset - bounds.left;
        if (rightBorder > leftBorder) {
            mToolbarView.setTranslationX(mToolbarView.getTranslationX() - (required.width() - rightBorder));
        } else {
            mToolbarView.setTranslationX(mToolbarView.getTranslationX() + (required.width() - leftBorder));
        }
        clampToolbarToBounds();
        return offset != (int) mToolbarView.getTranslationX()
                ? BaseDialog.IPositionFailListener.Action.Reposition
                : BaseDialog.IPositionFailListener.Action.None;
    }

    /**
     * Every popup from this toolbar gets the same enter animation, its button as anchor, this
     * controller as position-fail listener, and no fragment tag.
     */
    public final void showPopup(BaseDialog dialog, View anchor) {
        dialog.enterAnimationRes = 2130772006;
        dialog.setAnchorView(anchor);
        dialog.setPositionFailListener(this);
        dialog.show(fragmentManager, null);
    }
}
