/*
 * Binds the single root view of an EditTimelineCustomDialog as a ViewGroup and nulls it on unbind;
 * with no listeners there is nothing else to undo.
 */
package com.evnenor.gui.dialogs;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

public class EditTimelineCustomDialog_ViewBinding implements Unbinder {
  public EditTimelineCustomDialog target;

  public EditTimelineCustomDialog_ViewBinding(EditTimelineCustomDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view found is not a ViewGroup.
    target.mRootView = Utils.castView(Utils.findRequiredView(source, R.id.timeline_actions_dialog_rootview, "field 'mRootView'"), R.id.timeline_actions_dialog_rootview, "field 'mRootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EditTimelineCustomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
