/*
 * Wires the share options dialog. Two buttons are stored in the dialog and forwarded to its
 * web-video-link and export handlers. Two separator views are stored for the dialog's use, and a
 * broadcast button is bound only to its handler. Every view is required, so a layout missing any
 * of them makes the constructor throw. unbind clears the fields and listeners once and rejects a
 * repeated call.
 */
package com.evnenor.gui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public final class ShareOptionsDialog_ViewBinding implements Unbinder {
  public ShareOptionsDialog target;

  public View visible;

  public View visible2;

  public View invisible;

  public ShareOptionsDialog_ViewBinding(final ShareOptionsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.collaborate_button, "field 'shareWebVideoButton' and method 'onShareWebVideoLink'");
    target.shareWebVideoButton = view;
    visible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareWebVideoLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.export_button, "field 'exportButton' and method 'onExport'");
    target.exportButton = view;
    visible2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExport();
      }
    });
    // The separators get no listener. They are only handed to the dialog and nulled again on
    // unbind.
    target.separator1 = Utils.findRequiredView(source, R.id.separator1, "field 'separator1'");
    target.separator2 = Utils.findRequiredView(source, R.id.separator2, "field 'separator2'");
    // The broadcast button is not kept in the dialog. The invisible field holds it so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.broadcast_button, "method 'onBroadcast'");
    invisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBroadcast();
      }
    });
  }

  @Override
  public void unbind() {
    ShareOptionsDialog target = this.target;
    // A repeat call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWebVideoButton = null;
    target.exportButton = null;
    target.separator1 = null;
    target.separator2 = null;

    visible.setOnClickListener(null);
    visible = null;
    visible2.setOnClickListener(null);
    visible2 = null;
    invisible.setOnClickListener(null);
    invisible = null;
  }
}
