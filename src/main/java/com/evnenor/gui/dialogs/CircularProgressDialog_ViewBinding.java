/*
 * Attaches the title and progress bar of a CircularProgressDialog and clears both on unbind. It
 * resolves the two ids through two different R classes.
 */
package com.evnenor.gui.dialogs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CircularProgressDialog_ViewBinding implements Unbinder {
  public CircularProgressDialog target;

  public CircularProgressDialog_ViewBinding(CircularProgressDialog target, View source) {
    this.target = target;

    // Plain findViewById is used here, not findRequiredView, so a missing view leaves the field
    // null because Class.cast accepts null.
    target.title = Utils.castView(source.findViewById(R.id.title), R.id.title, "field 'title'", TextView.class);
    target.progressBar = Utils.castView(source.findViewById(com.evnenor.evnenor.R.id.progress), com.evnenor.evnenor.R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CircularProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progressBar = null;
  }
}
