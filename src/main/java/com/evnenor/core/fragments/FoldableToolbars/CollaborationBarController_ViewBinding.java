/*
 * Binds CollaborationBarController to its root view. It looks up four views by id and stores them,
 * typed where a cast is given, in the controller's fields; a missing view or one of the wrong type
 * makes the lookup throw. No listeners are attached here, because the controller wires them itself
 * after binding.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

public class CollaborationBarController_ViewBinding implements Unbinder {
  public CollaborationBarController target;

  public CollaborationBarController_ViewBinding(CollaborationBarController target, View source) {
    this.target = target;

    target.mShowHideButton = Utils.findRequiredViewAsType(source, 2131362152, "field 'mShowHideButton'", ImageView.class);
    // Bound as a plain View, so any view class satisfies the settings button.
    target.mSettingsButton = Utils.findRequiredView(source, 2131362151, "field 'mSettingsButton'");
    target.mUsersRecyclerView = Utils.findRequiredViewAsType(source, 2131362150, "field 'mUsersRecyclerView'", RecyclerView.class);
    target.mCodeTextView = Utils.findRequiredViewAsType(source, 2131362147, "field 'mCodeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CollaborationBarController target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowHideButton = null;
    target.mSettingsButton = null;
    target.mUsersRecyclerView = null;
    target.mCodeTextView = null;
  }
}
