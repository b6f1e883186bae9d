/*
 * Binds the slides row into DiscoverPlayerToolbar and attaches a click listener to the slides
 * button, which its description names as onSlidesClick. The button is kept only in this binding,
 * not in the fragment. unbind clears the row field and detaches the listener, and it throws if
 * called twice.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import toolbar.SlidesClickListener;

public class DiscoverPlayerToolbar_ViewBinding implements Unbinder {
  public DiscoverPlayerToolbar target;

  public View slidesButton;

  public DiscoverPlayerToolbar_ViewBinding(final DiscoverPlayerToolbar target, View source) {
    this.target = target;

    target.mSlidesLayout = Utils.findRequiredViewAsType(source, 2131363443, "field 'mSlidesLayout'", LinearLayout.class);
    View view;
    // Bound untyped and only for its listener; the fragment has no field for this button.
    view = Utils.findRequiredView(source, 2131363407, "method 'onSlidesClick'");
    slidesButton = view;
    view.setOnClickListener(new SlidesClickListener(this, target));
  }

  @Override
  public void unbind() {
    DiscoverPlayerToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidesLayout = null;

    slidesButton.setOnClickListener(null);
    slidesButton = null;
  }
}
