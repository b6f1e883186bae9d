/*
 * Binds a settings layout rooted in a ScrollView that holds six Buttons, two toggle groups, a
 * Guideline, two TextViews, two plain divider Views and a CustomSwitchWidget. inflate builds the
 * tree from R.layout.q and passes it to bind. bind performs fourteen lookups in a fixed sequence
 * and creates the binding only when every one returns a view. Otherwise it stops at the first null
 * and reports that id's resource name. The numbered field names follow the constructor's argument
 * positions, not the order of the lookups.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;
import com.evnenor.gui.SilentMaterialButtonToggleGroup;
import com.evnenor.gui.views.TwoLineMaterialButtonToggleGroup;

import unnamed.NullPointerStringThrower;

public final class CameraFrameSettingsLayoutBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so every child below is found by searching beneath it, never the
   * root itself.
   */
  public final ScrollView rootView;

  public final Button thirdButton;

  public final Button firstButton;

  public final Button secondButton;

  public final Button fourthButton;

  public final Button fifthButton;

  public final Button sixthButton;

  /**
   * Typed as plain View, so any view class under that id satisfies the lookup.
   */
  public final View firstDivider;

  public final View secondDivider;

  public final Guideline guideline;

  public final SilentMaterialButtonToggleGroup silentToggleGroup;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TwoLineMaterialButtonToggleGroup toggleGroup;

  public final CustomSwitchWidget switchWidget;

  /**
   * The fifteen positional parameters follow bind's lookup order, which differs from the field
   * declaration order. Many share the Button type, so a positional swap compiles silently and
   * mislabels buttons.
   */
  public CameraFrameSettingsLayoutBinding(final ScrollView rootView, final Button firstButton,
      final Button secondButton, final TwoLineMaterialButtonToggleGroup toggleGroup,
      final Guideline guideline, final Button thirdButton, final Button fourthButton,
      final Button fifthButton, final SilentMaterialButtonToggleGroup silentToggleGroup,
      final TextView firstTextView, final View firstDivider, final View secondDivider,
      final Button sixthButton, final TextView secondTextView,
      final CustomSwitchWidget switchWidget) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.toggleGroup = toggleGroup;
    this.guideline = guideline;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.silentToggleGroup = silentToggleGroup;
    this.firstTextView = firstTextView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.sixthButton = sixthButton;
    this.secondTextView = secondTextView;
    this.switchWidget = switchWidget;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static CameraFrameSettingsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The inflater only borrows root's layout params here; addView attaches afterwards when
    // requested, so bind gets the same inflated root in both cases.
    final View view = inflater.inflate(R.layout.q, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static CameraFrameSettingsLayoutBinding bind(View rootView) {
    // Any missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if both n1 and Op are missing, only n1 appears in
      // the message because the block is left at the first failure.
      id = R.id.n1;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.o1;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.p1;
      TwoLineMaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.z3;
      // The cast target is Guideline, so a different view type under R.id.z3 raises a
      // ClassCastException instead of the missing-view report.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.w6;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.N9;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.O9;
      Button fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.P9;
      // Both toggle-group lookups rely on the same generic cast; a plain MaterialButtonToggleGroup
      // placed under these ids would fail the cast rather than be accepted.
      SilentMaterialButtonToggleGroup silentToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (silentToggleGroup == null) {
        break missingId;
      }

      id = R.id.ji;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.jl;
      // Both divider lookups ask for View, the widest type, so these two can only fail by being
      // absent, never by type.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.kl;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.Il;
      Button sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = R.id.ym;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Op;
      CustomSwitchWidget switchWidget = ViewBindings.findChildViewById(rootView, id);
      if (switchWidget == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws here after all fourteen children
      // were found. The arguments are passed in lookup order to match the constructor.
      return new CameraFrameSettingsLayoutBinding((ScrollView) rootView, firstButton, secondButton,
          toggleGroup, guideline, thirdButton, fourthButton, fifthButton, silentToggleGroup,
          firstTextView, firstDivider, secondDivider, sixthButton, secondTextView, switchWidget);
    }
    // Example: the first twelve lookups succeed and R.id.ym returns null, so id holds R.id.ym and
    // the message names that resource while the switch is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
