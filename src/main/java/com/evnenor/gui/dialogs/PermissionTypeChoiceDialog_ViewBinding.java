/*
 * Finds four option views in the dialog's layout and wires each view's click to a matching handler
 * on the dialog. None of these views is stored in the dialog itself. unbind clears the dialog
 * reference, detaches all four listeners, and throws if it is called a second time.
 */
package com.evnenor.gui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public class PermissionTypeChoiceDialog_ViewBinding implements Unbinder {
  public PermissionTypeChoiceDialog target;

  /**
   * These four fields exist only so that unbind can reach the option views. The dialog receives no
   * view references.
   */
  public View visible;

  public View visible2;

  public View visible3;

  public View invisible;

  public PermissionTypeChoiceDialog_ViewBinding(final PermissionTypeChoiceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if this option is missing from the layout, and the message names the
    // handler.
    view = Utils.findRequiredView(source, R.id.can_edit_option, "method 'onEditOptionClick'");
    visible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditOptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.can_view_option, "method 'onViewOptionClick'");
    visible2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewOptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.can_download_option, "method 'onDownloadOptionClick'");
    visible3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadOptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_option, "method 'onRemoveOptionClick'");
    invisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveOptionClick();
      }
    });
  }

  @Override
  public void unbind() {
    // No dialog fields were bound, so only the target reference and the listeners need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    visible.setOnClickListener(null);
    visible = null;
    visible2.setOnClickListener(null);
    visible2 = null;
    visible3.setOnClickListener(null);
    visible3 = null;
    invisible.setOnClickListener(null);
    invisible = null;
  }
}
