/*
 * Wires the leave and cancel buttons of a LeaveCollaborationCustomDialog to onLeaveClick and
 * onCancelClick without binding any dialog field. unbind only removes the two click listeners and
 * drops this binding's references, failing if it already ran.
 */
package com.evnenor.gui.dialogs;

import android.view.View;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

public class LeaveCollaborationCustomDialog_ViewBinding implements Unbinder {
  public LeaveCollaborationCustomDialog target;

  public View leaveView;

  public View cancelView;

  public LeaveCollaborationCustomDialog_ViewBinding(final LeaveCollaborationCustomDialog target,
      View source) {
    this.target = target;

    View view;
    // The dialog has no field for this button, so leaveView is kept for unbind to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.leave, "method 'onLeaveClick'");
    leaveView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLeaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // With no dialog fields bound there is nothing to clear on the dialog, so target is checked
    // and nulled directly on the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    leaveView.setOnClickListener(null);
    leaveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
