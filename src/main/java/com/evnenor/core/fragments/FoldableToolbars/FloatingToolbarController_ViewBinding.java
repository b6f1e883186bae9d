/*
 * Binds a floating drawing toolbar controller to its layout: container views, a drag handle with a
 * touch listener, tool buttons each with its own click listener, three eraser buttons stored
 * without listeners, and five color buttons. Each color id is looked up twice, once to attach a
 * listener and once as a ColorPickerButton for the controller's mColorButtons list. Views with
 * listeners are kept in this binding's fields, so unbind can detach the listeners after nulling
 * the controller's fields. A second unbind throws.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import butterknife.internal.Utils;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;

import toolbar.BorderWidthClickListener;
import toolbar.ColorButtonClickListener1;
import toolbar.ColorButtonClickListener2;
import toolbar.ColorButtonClickListener3;
import toolbar.ColorButtonClickListener4;
import toolbar.ColorButtonClickListener5;
import toolbar.DrawFillClickListener;
import toolbar.DrawingStyleClickListener;
import toolbar.FinishDrawingClickListener;
import toolbar.HandleTouchListener;
import toolbar.PenWidthClickListener;
import toolbar.ShapeChoiceClickListener;
import toolbar.ShapeShadowClickListener;

public class FloatingToolbarController_ViewBinding implements Unbinder {
  /**
   * Controller being bound; unbind sets it to null to reject a repeated call.
   */
  public FloatingToolbarController target;

  public View handleView;
  public View drawFillButton;
  public View acceptDrawingButton;
  public View penWidthButton;
  public View drawingStyleChoiceButton;
  public View shapeChoiceButton;
  public View shapeShadowButton;
  public View borderWidthButton;
  public View colorButton1;
  public View colorButton2;
  public View colorButton3;
  public View colorButton4;
  public View colorButton5;

  /**
   * The lint suppression covers setting a touch listener on the handle without a matching
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public FloatingToolbarController_ViewBinding(final FloatingToolbarController target, View source) {
    this.target = target;

    target.mToolbarView = Utils.findRequiredViewAsType(source, 2131362434, "field 'mToolbarView'", LinearLayout.class);
    target.mToolButtonsContainer = Utils.findRequiredViewAsType(source, 2131363655, "field 'mToolButtonsContainer'", LinearLayout.class);
    target.mColorButtonsContainer = Utils.findRequiredViewAsType(source, 2131362160, "field 'mColorButtonsContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, 2131362500, "field 'mHandleView' and method 'onHandleTouch'");
    target.mHandleView = view;
    handleView = view;
    // The handle gets a touch listener, not a click listener, and unbind clears it with
    // setOnTouchListener(null).
    view.setOnTouchListener(new HandleTouchListener(this, target));
    view = Utils.findRequiredView(source, 2131363057, "field 'mDrawFillButton' and method 'onDrawFillButton'");
    target.mDrawFillButton = Utils.castView(view, 2131363057, "field 'mDrawFillButton'", ImageView.class);
    drawFillButton = view;
    view.setOnClickListener(new DrawFillClickListener(this, target));
    view = Utils.findRequiredView(source, 2131362426, "field 'mAcceptDrawingButton' and method 'onFinishDrawingButton'");
    target.mAcceptDrawingButton = Utils.castView(view, 2131362426, "field 'mAcceptDrawingButton'", ImageView.class);
    acceptDrawingButton = view;
    view.setOnClickListener(new FinishDrawingClickListener(this, target));
    view = Utils.findRequiredView(source, 2131363050, "field 'mPenWidthButton' and method 'onPenWidthButton'");
    target.mPenWidthButton = Utils.castView(view, 2131363050, "field 'mPenWidthButton'", ImageView.class);
    penWidthButton = view;
    view.setOnClickListener(new PenWidthClickListener(this, target));
    view = Utils.findRequiredView(source, 2131362309, "field 'mDrawingStyleChoiceButton' and method 'onDrawingStyleChoiceButton'");
    // The drawing style button must be a CustomStatableImageView or the cast throws.
    target.mDrawingStyleChoiceButton = Utils.castView(view, 2131362309, "field 'mDrawingStyleChoiceButton'", CustomStatableImageView.class);
    drawingStyleChoiceButton = view;
    view.setOnClickListener(new DrawingStyleClickListener(this, target));
    view = Utils.findRequiredView(source, 2131363378, "field 'mShapeChoiceButton' and method 'onShapeChoiceButton'");
    target.mShapeChoiceButton = Utils.castView(view, 2131363378, "field 'mShapeChoiceButton'", ImageView.class);
    shapeChoiceButton = view;
    view.setOnClickListener(new ShapeChoiceClickListener(this, target));
    view = Utils.findRequiredView(source, 2131363383, "field 'mShapeShadowButton' and method 'onShapeShadowButton'");
    target.mShapeShadowButton = Utils.castView(view, 2131363383, "field 'mShapeShadowButton'", ImageView.class);
    shapeShadowButton = view;
    view.setOnClickListener(new ShapeShadowClickListener(this, target));
    view = Utils.findRequiredView(source, 2131361979, "field 'mBorderWidthButton' and method 'onBorderWidthButton'");
    // The cast checks the view type; the controller keeps no field for this button.
    ImageView borderWidthImage = Utils.castView(view, 2131361979, "field 'mBorderWidthButton'", ImageView.class);
    borderWidthButton = view;
    view.setOnClickListener(new BorderWidthClickListener(this, target));
    // The three eraser buttons are only stored in fields; the editor selects one of them for the active eraser mode.
    target.mLocalEraserButton = Utils.findRequiredView(source, R.id.local_eraser_button, "field 'mLocalEraserButton'");
    target.mDrawOnlyGlobalEraserButton = Utils.findRequiredView(source, R.id.drawonly_global_eraser_button, "field 'mDrawOnlyGlobalEraserButton'");
    target.mGlobalEraserButton = Utils.findRequiredView(source, R.id.global_eraser_button, "field 'mGlobalEraserButton'");
    // Color buttons are first bound untyped for their listeners, and each gets a distinct listener
    // class.
    view = Utils.findRequiredView(source, 2131362154, "method 'onColorButtonClick'");
    colorButton1 = view;
    view.setOnClickListener(new ColorButtonClickListener1(this, target));
    view = Utils.findRequiredView(source, 2131362155, "method 'onColorButtonClick'");
    colorButton2 = view;
    view.setOnClickListener(new ColorButtonClickListener2(this, target));
    view = Utils.findRequiredView(source, 2131362156, "method 'onColorButtonClick'");
    colorButton3 = view;
    view.setOnClickListener(new ColorButtonClickListener3(this, target));
    view = Utils.findRequiredView(source, 2131362157, "method 'onColorButtonClick'");
    colorButton4 = view;
    view.setOnClickListener(new ColorButtonClickListener4(this, target));
    view = Utils.findRequiredView(source, 2131362158, "method 'onColorButtonClick'");
    colorButton5 = view;
    view.setOnClickListener(new ColorButtonClickListener5(this, target));
    // listFilteringNull drops null entries, but findRequiredViewAsType throws instead of returning
    // null, so the list holds all five buttons in id order.
    target.mColorButtons = Utils.listFilteringNull(new ColorPickerButton[]{
        Utils.findRequiredViewAsType(source, 2131362154, "field 'mColorButtons'", ColorPickerButton.class),
        Utils.findRequiredViewAsType(source, 2131362155, "field 'mColorButtons'", ColorPickerButton.class),
        Utils.findRequiredViewAsType(source, 2131362156, "field 'mColorButtons'", ColorPickerButton.class),
        Utils.findRequiredViewAsType(source, 2131362157, "field 'mColorButtons'", ColorPickerButton.class),
        Utils.findRequiredViewAsType(source, 2131362158, "field 'mColorButtons'", ColorPickerButton.class)});
  }

  @Override
  public void unbind() {
    FloatingToolbarController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Eraser fields are nulled too, although no listeners were attached to them.
    target.mToolbarView = null;
    target.mToolButtonsContainer = null;
    target.mColorButtonsContainer = null;
    target.mHandleView = null;
    target.mDrawFillButton = null;
    target.mAcceptDrawingButton = null;
    target.mPenWidthButton = null;
    target.mDrawingStyleChoiceButton = null;
    target.mShapeChoiceButton = null;
    target.mShapeShadowButton = null;
    target.mLocalEraserButton = null;
    target.mDrawOnlyGlobalEraserButton = null;
    target.mGlobalEraserButton = null;
    // Only the list is cleared here; the color views' listeners are detached through this
    // binding's own fields below.
    target.mColorButtons = null;

    // The handle's touch listener is removed with the matching setter.
    handleView.setOnTouchListener(null);
    handleView = null;
    drawFillButton.setOnClickListener(null);
    drawFillButton = null;
    acceptDrawingButton.setOnClickListener(null);
    acceptDrawingButton = null;
    penWidthButton.setOnClickListener(null);
    penWidthButton = null;
    drawingStyleChoiceButton.setOnClickListener(null);
    drawingStyleChoiceButton = null;
    shapeChoiceButton.setOnClickListener(null);
    shapeChoiceButton = null;
    shapeShadowButton.setOnClickListener(null);
    shapeShadowButton = null;
    borderWidthButton.setOnClickListener(null);
    borderWidthButton = null;
    // Each color button lost its list entry above, but its listener is removed here through the
    // binding field.
    colorButton1.setOnClickListener(null);
    colorButton1 = null;
    colorButton2.setOnClickListener(null);
    colorButton2 = null;
    colorButton3.setOnClickListener(null);
    colorButton3 = null;
    colorButton4.setOnClickListener(null);
    colorButton4 = null;
    colorButton5.setOnClickListener(null);
    colorButton5 = null;
  }
}
