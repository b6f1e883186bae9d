/*
 * Binds the project orientation dialog layout, whose root is a ScrollView. It gives typed access
 * to the aspect ratio chooser, the frame orientation toggle group, landscape and portrait buttons,
 * a back button and a switch for showing the camera export frame. inflate creates the tree and
 * passes its root to bind. bind checks the six child ids in order and builds the binding only when
 * all are found; otherwise it reports the first missing id by resource name. The constructor is
 * public, so code that already holds these views can also build a binding without any lookup.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;
import com.evnenor.gui.SilentMaterialButtonToggleGroup;
import com.evnenor.gui.views.TwoLineMaterialButtonToggleGroup;
import unnamed.NullPointerStringThrower;

/**
 * Binds change_project_orientation_dialog_layout.xml: its root and the views its callers use, each found by id.
 */
public final class ChangeProjectOrientationDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TwoLineMaterialButtonToggleGroup aspectRatioChooser;

  @NonNull
  public final SilentMaterialButtonToggleGroup frameOrientationToggleGroup;

  /**
   * The landscape and portrait buttons are typed as View, so any view class under those ids is
   * accepted, but button methods need a cast.
   */
  @NonNull
  public final View prjOrientationLandscapeButton;

  @NonNull
  public final View prjOrientationPortraitButton;

  @NonNull
  public final Button projectOrientationDialogGetbackButton;

  @NonNull
  public final CustomSwitchWidget showCameraExportFrameSwitch;

  /**
   * It stores whatever it is given and checks nothing. A direct caller must therefore supply
   * non-null views itself, and rootView must be the ScrollView that getRoot will return.
   */
  public ChangeProjectOrientationDialogLayoutBinding(@NonNull ScrollView rootView, @NonNull TwoLineMaterialButtonToggleGroup aspectRatioChooser, @NonNull SilentMaterialButtonToggleGroup frameOrientationToggleGroup, @NonNull View prjOrientationLandscapeButton, @NonNull View prjOrientationPortraitButton, @NonNull Button projectOrientationDialogGetbackButton, @NonNull CustomSwitchWidget showCameraExportFrameSwitch) {
    this.rootView = rootView;
    this.aspectRatioChooser = aspectRatioChooser;
    this.frameOrientationToggleGroup = frameOrientationToggleGroup;
    this.prjOrientationLandscapeButton = prjOrientationLandscapeButton;
    this.prjOrientationPortraitButton = prjOrientationPortraitButton;
    this.projectOrientationDialogGetbackButton = projectOrientationDialogGetbackButton;
    this.showCameraExportFrameSwitch = showCameraExportFrameSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeProjectOrientationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeProjectOrientationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated ScrollView rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.change_project_orientation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeProjectOrientationDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups stop at the first miss. If the aspect ratio chooser and the back button are both
      // absent, only aspect_ratio_chooser appears in the message.
      id = R.id.aspect_ratio_chooser;
      TwoLineMaterialButtonToggleGroup aspectRatioChooser = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioChooser == null) {
        break missingId;
      }
      id = R.id.frame_orientation_toggle_group;
      SilentMaterialButtonToggleGroup frameOrientationToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (frameOrientationToggleGroup == null) {
        break missingId;
      }
      id = R.id.prj_orientation_landscape_button;
      View prjOrientationLandscapeButton = ViewBindings.findChildViewById(rootView, id);
      if (prjOrientationLandscapeButton == null) {
        break missingId;
      }
      id = R.id.prj_orientation_portrait_button;
      View prjOrientationPortraitButton = ViewBindings.findChildViewById(rootView, id);
      if (prjOrientationPortraitButton == null) {
        break missingId;
      }
      id = R.id.project_orientation_dialog_getback_button;
      // Typed as Button, so a view under this id that is not a Button fails with a
      // ClassCastException here rather than with the missing-view message.
      Button projectOrientationDialogGetbackButton = ViewBindings.findChildViewById(rootView, id);
      if (projectOrientationDialogGetbackButton == null) {
        break missingId;
      }
      id = R.id.show_camera_export_frame_switch;
      CustomSwitchWidget showCameraExportFrameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showCameraExportFrameSwitch == null) {
        break missingId;
      }
      // The layout's root must be a ScrollView; any other root class fails at this cast.
      return new ChangeProjectOrientationDialogLayoutBinding((ScrollView) rootView, aspectRatioChooser, frameOrientationToggleGroup, prjOrientationLandscapeButton, prjOrientationPortraitButton, projectOrientationDialogGetbackButton, showCameraExportFrameSwitch);
    }
    // Converts the failed id to its package:type/entry name so the message names the view, for
    // example ending in id/show_camera_export_frame_switch.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned only if throwNullPointer returns normally; this path never yields a
    // binding.
    return null;
  }
}
