/*
 * Binds the title and the two choice buttons of CollaborationJoinAudioPermissionDialog. The
 * disable button is stored in a field and also wired to onDisableClick. The enable button is only
 * wired to onEnableClick and is kept in this binding so its listener can be removed. unbind nulls
 * the fields, detaches both listeners and throws if it is called twice.
 */
package com.evnenor.gui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollaborationJoinAudioPermissionDialog_ViewBinding implements Unbinder {
  public CollaborationJoinAudioPermissionDialog target;

  /**
   * These two views are held only so that unbind can detach their listeners.
   */
  public View disableView;

  public View enableView;

  public CollaborationJoinAudioPermissionDialog_ViewBinding(
      final CollaborationJoinAudioPermissionDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'", TextView.class);
    // A single lookup serves both the mDisable field and the click handler, so one missing id
    // reports both uses in its message.
    view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.disable, "field 'mDisable' and method 'onDisableClick'");
    target.mDisable = Utils.castView(view, com.evnenor.evnenor.R.id.disable, "field 'mDisable'", TextView.class);
    disableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisableClick();
      }
    });
    // This view is not stored on the dialog; enableView is its only reference.
    view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.enable, "method 'onEnableClick'");
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnableClick();
      }
    });
  }

  @Override
  public void unbind() {
    CollaborationJoinAudioPermissionDialog target = this.target;
    // Because target is nulled before cleanup, a repeated unbind throws rather than resetting
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDisable = null;

    disableView.setOnClickListener(null);
    disableView = null;
    enableView.setOnClickListener(null);
    enableView = null;
  }
}
