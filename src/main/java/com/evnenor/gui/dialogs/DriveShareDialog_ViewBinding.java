/*
 * Binds a DriveShareDialog on top of the PresentationUploadDialog binding. It fills the dialog's
 * fields for the project name, the download switch, the share button group and the compression
 * hint. It also routes the switch's checked state and the learn-more click to the dialog. unbind
 * undoes this subclass's work and then calls the parent's unbind.
 */
package com.evnenor.gui.dialogs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;

public class DriveShareDialog_ViewBinding extends PresentationUploadDialog_ViewBinding {
  public DriveShareDialog target;

  public View allowDownloadSwitcherView;

  public View learnMoreView;

  public DriveShareDialog_ViewBinding(final DriveShareDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mProjectNameView = Utils.castView(Utils.findRequiredView(source, R.id.project_name_edittext, "field 'mProjectNameView'"), R.id.project_name_edittext, "field 'mProjectNameView'", TextView.class);
    // The download switch reports through a checked-change listener rather than a click, so the
    // handler receives the new checked state, including changes made with setChecked from code.
    view = Utils.findRequiredView(source, R.id.snapshot_download_switcher, "field 'mAllowDownloadSwitcher' and method 'onAllowDownloadSwitcherActivation'");
    target.mAllowDownloadSwitcher = Utils.castView(view, R.id.snapshot_download_switcher, "field 'mAllowDownloadSwitcher'", CustomSwitchWidget.class);
    allowDownloadSwitcherView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onAllowDownloadSwitcherActivation(isChecked);
      }
    });
    target.mShareButtonGroup = Utils.castView(Utils.findRequiredView(source, R.id.share_button_group, "field 'mShareButtonGroup'"), R.id.share_button_group, "field 'mShareButtonGroup'", Group.class);
    target.mCompressionEstimation = Utils.castView(Utils.findRequiredView(source, R.id.compression_estimation_hint, "field 'mCompressionEstimation'"), R.id.compression_estimation_hint, "field 'mCompressionEstimation'", TextView.class);
    // The learn_more view is wired to onLearnMode; the dialog has no field for it, so
    // learnMoreView is its only holder.
    view = Utils.findRequiredView(source, R.id.learn_more, "method 'onLearnMode'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLearnMode();
      }
    });
  }

  @Override
  public void unbind() {
    DriveShareDialog target = this.target;
    // Throws if unbind already ran, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProjectNameView = null;
    target.mAllowDownloadSwitcher = null;
    target.mShareButtonGroup = null;
    target.mCompressionEstimation = null;

    ((CompoundButton) allowDownloadSwitcherView).setOnCheckedChangeListener(null);
    // The checked-change listener is removed through a CompoundButton cast before this reference
    // is dropped.
    allowDownloadSwitcherView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;

    // Parent bindings are released only after this class's own.
    super.unbind();
  }
}
