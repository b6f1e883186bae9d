package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;
import com.evnenor.gui.views.TintableButton;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

/**
 * Holds the views of the floating toolbar layout. toolbarLayout and rootView are the same
 * LinearLayout object, so a change to one affects both.
 */
public final class FloatingToolbarLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ScrollView rowsScrollView;

  public final ColorPickerButton colorPicker1;

  public final ColorPickerButton colorPicker2;

  public final ColorPickerButton colorPicker3;

  public final ColorPickerButton colorPicker4;

  public final ColorPickerButton colorPicker5;

  public final LinearLayout rowFirst;

  public final TintableButton extraToolButton1;

  public final TintableButton toolButtonActivateFeatureKey;

  public final TintableButton toolButtonActivateFingerIndicator;

  public final TintableButton toolButtonActivateLaserPointer;

  public final View separator;

  public final TintableButton toolButtonAdd;

  public final TintableButton toolButtonAllObjects;

  public final LinearLayout toolbarLayout;

  public final TintableButton toolButtonBackground;

  public final TintableButton toolButtonCleanSelection;

  public final ImageView iconView;

  public final TintableButton toolButtonMore;

  public final TintableButton toolButtonTrash;

  public final TintableButton toolButtonUndo;

  public final TintableButton toolButtonUndoAll;

  public final TintableButton toolButtonUngroupSelectedObjects;

  public final TintableButton toolButtonUngroupSelection;

  public final TintableButton toolSelectObjects;

  public final TintableButton extraToolButton2;

  public final TintableButton extraToolButton3;

  public final TintableButton extraToolButton4;

  public final TintableButton extraToolButton5;

  public final TintableImageView brandingView;

  public final TintableButton extraToolButton6;

  public final View separatorWithIcon;

  public final LinearLayout rowSecond;

  public FloatingToolbarLayoutBinding(LinearLayout rootView,
      ScrollView rowsScrollView, ColorPickerButton colorPicker1,
      ColorPickerButton colorPicker2, ColorPickerButton colorPicker3,
      ColorPickerButton colorPicker4, ColorPickerButton colorPicker5,
      LinearLayout rowFirst, TintableButton extraToolButton1,
      TintableButton toolButtonActivateFeatureKey,
      TintableButton toolButtonActivateFingerIndicator,
      TintableButton toolButtonActivateLaserPointer, View separator,
      TintableButton toolButtonAdd, TintableButton toolButtonAllObjects,
      LinearLayout toolbarLayout, TintableButton toolButtonBackground,
      TintableButton toolButtonCleanSelection, ImageView iconView,
      TintableButton toolButtonMore, TintableButton toolButtonTrash,
      TintableButton toolButtonUndo, TintableButton toolButtonUndoAll,
      TintableButton toolButtonUngroupSelectedObjects,
      TintableButton toolButtonUngroupSelection,
      TintableButton toolSelectObjects, TintableButton extraToolButton2,
      TintableButton extraToolButton3, TintableButton extraToolButton4,
      TintableButton extraToolButton5, TintableImageView brandingView,
      TintableButton extraToolButton6, View separatorWithIcon,
      LinearLayout rowSecond) {
    this.rootView = rootView;
    this.rowsScrollView = rowsScrollView;
    this.colorPicker1 = colorPicker1;
    this.colorPicker2 = colorPicker2;
    this.colorPicker3 = colorPicker3;
    this.colorPicker4 = colorPicker4;
    this.colorPicker5 = colorPicker5;
    this.rowFirst = rowFirst;
    this.extraToolButton1 = extraToolButton1;
    this.toolButtonActivateFeatureKey = toolButtonActivateFeatureKey;
    this.toolButtonActivateFingerIndicator = toolButtonActivateFingerIndicator;
    this.toolButtonActivateLaserPointer = toolButtonActivateLaserPointer;
    this.separator = separator;
    this.toolButtonAdd = toolButtonAdd;
    this.toolButtonAllObjects = toolButtonAllObjects;
    this.toolbarLayout = toolbarLayout;
    this.toolButtonBackground = toolButtonBackground;
    this.toolButtonCleanSelection = toolButtonCleanSelection;
    this.iconView = iconView;
    this.toolButtonMore = toolButtonMore;
    this.toolButtonTrash = toolButtonTrash;
    this.toolButtonUndo = toolButtonUndo;
    this.toolButtonUndoAll = toolButtonUndoAll;
    this.toolButtonUngroupSelectedObjects = toolButtonUngroupSelectedObjects;
    this.toolButtonUngroupSelection = toolButtonUngroupSelection;
    this.toolSelectObjects = toolSelectObjects;
    this.extraToolButton2 = extraToolButton2;
    this.extraToolButton3 = extraToolButton3;
    this.extraToolButton4 = extraToolButton4;
    this.extraToolButton5 = extraToolButton5;
    this.brandingView = brandingView;
    this.extraToolButton6 = extraToolButton6;
    this.separatorWithIcon = separatorWithIcon;
    this.rowSecond = rowSecond;
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Looks up all thirty-odd required children in the fixed order below and stops at the first
   * missing one. A missing child throws a NullPointerException whose message names that id.
   */
  public static FloatingToolbarLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Reordering these lookups changes only which id is reported when several are missing. Any
    // missing child still fails the whole bind.
    missingId: {
      id = R.id.Z2;
      ScrollView rowsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rowsScrollView == null) {
        break missingId;
      }

      id = R.id.x4;
      ColorPickerButton colorPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker1 == null) {
        break missingId;
      }

      id = R.id.y4;
      ColorPickerButton colorPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker2 == null) {
        break missingId;
      }

      id = R.id.z4;
      ColorPickerButton colorPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker3 == null) {
        break missingId;
      }

      id = R.id.A4;
      ColorPickerButton colorPicker4 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker4 == null) {
        break missingId;
      }

      id = R.id.B4;
      ColorPickerButton colorPicker5 = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker5 == null) {
        break missingId;
      }

      id = R.id.D4;
      LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = R.id.L4;
      TintableButton extraToolButton1 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton1 == null) {
        break missingId;
      }

      id = R.id.w5;
      TintableButton toolButtonActivateFeatureKey = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonActivateFeatureKey == null) {
        break missingId;
      }

      id = R.id.l7;
      TintableButton toolButtonActivateFingerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonActivateFingerIndicator == null) {
        break missingId;
      }

      id = R.id.m7;
      TintableButton toolButtonActivateLaserPointer = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonActivateLaserPointer == null) {
        break missingId;
      }

      id = R.id.n7;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.p7;
      TintableButton toolButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonAdd == null) {
        break missingId;
      }

      id = R.id.j9;
      TintableButton toolButtonAllObjects = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonAllObjects == null) {
        break missingId;
      }

      // The root itself is also exposed as a named child.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      id = R.id.ea;
      TintableButton toolButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonBackground == null) {
        break missingId;
      }

      id = R.id.Ha;
      TintableButton toolButtonCleanSelection = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonCleanSelection == null) {
        break missingId;
      }

      id = R.id.La;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.db;
      TintableButton toolButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonMore == null) {
        break missingId;
      }

      id = R.id.Md;
      TintableButton toolButtonTrash = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonTrash == null) {
        break missingId;
      }

      id = R.id.ye;
      TintableButton toolButtonUndo = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonUndo == null) {
        break missingId;
      }

      id = R.id.pj;
      TintableButton toolButtonUndoAll = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonUndoAll == null) {
        break missingId;
      }

      id = R.id.tj;
      TintableButton toolButtonUngroupSelectedObjects = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonUngroupSelectedObjects == null) {
        break missingId;
      }

      id = R.id.yj;
      TintableButton toolButtonUngroupSelection = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonUngroupSelection == null) {
        break missingId;
      }

      id = R.id.Sl;
      TintableButton toolSelectObjects = ViewBindings.findChildViewById(rootView, id);
      if (toolSelectObjects == null) {
        break missingId;
      }

      id = R.id.On;
      TintableButton extraToolButton2 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton2 == null) {
        break missingId;
      }

      id = R.id.Vn;
      TintableButton extraToolButton3 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton3 == null) {
        break missingId;
      }

      id = R.id.Xo;
      TintableButton extraToolButton4 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton4 == null) {
        break missingId;
      }

      id = R.id.pp;
      TintableButton extraToolButton5 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton5 == null) {
        break missingId;
      }

      id = R.id.qp;
      TintableImageView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }

      id = R.id.rp;
      TintableButton extraToolButton6 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton6 == null) {
        break missingId;
      }

      id = R.id.mu;
      View separatorWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (separatorWithIcon == null) {
        break missingId;
      }

      id = R.id.xu;
      LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      // toolbarLayout is passed twice, as the root and as its own named field. Constructor
      // argument order must match the parameter list exactly, because many of these parameters
      // share the TintableButton type and a swap would compile.
      return new FloatingToolbarLayoutBinding(toolbarLayout, rowsScrollView, colorPicker1,
          colorPicker2, colorPicker3, colorPicker4, colorPicker5, rowFirst, extraToolButton1,
          toolButtonActivateFeatureKey, toolButtonActivateFingerIndicator,
          toolButtonActivateLaserPointer, separator, toolButtonAdd, toolButtonAllObjects,
          toolbarLayout, toolButtonBackground, toolButtonCleanSelection, iconView,
          toolButtonMore, toolButtonTrash, toolButtonUndo, toolButtonUndoAll,
          toolButtonUngroupSelectedObjects, toolButtonUngroupSelection, toolSelectObjects,
          extraToolButton2, extraToolButton3, extraToolButton4, extraToolButton5, brandingView,
          extraToolButton6, separatorWithIcon, rowSecond);
    }
    // The id is whatever the last assignment set, so it names the first child the lookup did not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwWithMessage("Missing required view with ID: ".concat(missingId));
    // This line is reached only if the thrower returns, and it exists to satisfy the compiler's
    // return rule.
    return null;
  }

  public static FloatingToolbarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards, so the view returned here is the
    // toolbar root itself, as bind requires.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
