/*
 * Binds the project orientation page's portrait and landscape buttons, aspect-ratio toggle group,
 * camera-export-frame switch and back button from a source view into the page's fields and
 * handlers. The buttons use debounced click listeners. The switch uses a checked-change listener,
 * so its handler runs on every state change, including changes made by setChecked in code. unbind
 * clears the fields and listeners once and throws on a repeat call.
 */
package com.evnenor.gui.dialogs;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ProjectDetailsCustomDialogPrjOriPage_ViewBinding implements Unbinder {
  public ProjectDetailsCustomDialogPrjOriPage target;

  public View viewPortraitButton;

  public View viewLandscapeButton;

  public View viewShowCameraExportFrame;

  public View viewGetBackButton;

  public ProjectDetailsCustomDialogPrjOriPage_ViewBinding(
      final ProjectDetailsCustomDialogPrjOriPage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.prj_orientation_portrait_button, "field 'mPortraitButton' and method 'onPortraitButtonClick'");
    target.mPortraitButton = view;
    viewPortraitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPortraitButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prj_orientation_landscape_button, "field 'mLandscapeButton' and method 'onLandscapeButtonClick'");
    target.mLandscapeButton = view;
    viewLandscapeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandscapeButtonClick(v);
      }
    });
    // The aspect-ratio chooser must be a MaterialButtonToggleGroup. This binding attaches no
    // listener to it.
    target.mAspectRatioButtonGroup = Utils.castView(Utils.findRequiredView(source, R.id.aspect_ratio_chooser, "field 'mAspectRatioButtonGroup'"), R.id.aspect_ratio_chooser, "field 'mAspectRatioButtonGroup'", MaterialButtonToggleGroup.class);
    view = Utils.findRequiredView(source, R.id.show_camera_export_frame_switch, "field 'mShowCameraExportFrame' and method 'onShowCameraExportFrameClick'");
    // The switch is stored as a CustomSwitchWidget but wired through CompoundButton.
    // CustomSwitchWidget must therefore extend CompoundButton, or the cast below throws
    // ClassCastException.
    target.mShowCameraExportFrame = Utils.castView(view, R.id.show_camera_export_frame_switch, "field 'mShowCameraExportFrame'", CustomSwitchWidget.class);
    viewShowCameraExportFrame = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam converts the listener's CompoundButton argument to CustomSwitchWidget for the
        // handler, and reports the listener and handler names if the type does not match.
        target.onShowCameraExportFrameClick(Utils.castParam(button, "onCheckedChanged", 0, "onShowCameraExportFrameClick", 0, CustomSwitchWidget.class));
      }
    });
    // The back button is not stored in the page. It is kept here only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.project_orientation_dialog_getback_button, "method 'onGoBackButtonClick'");
    viewGetBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectDetailsCustomDialogPrjOriPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPortraitButton = null;
    target.mLandscapeButton = null;
    target.mAspectRatioButtonGroup = null;
    target.mShowCameraExportFrame = null;

    viewPortraitButton.setOnClickListener(null);
    viewPortraitButton = null;
    viewLandscapeButton.setOnClickListener(null);
    viewLandscapeButton = null;
    ((CompoundButton) viewShowCameraExportFrame).setOnCheckedChangeListener(null);
    viewShowCameraExportFrame = null;
    viewGetBackButton.setOnClickListener(null);
    viewGetBackButton = null;
  }
}
