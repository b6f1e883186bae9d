/*
 * Binds the toolbar's slides layout into a field on the target and routes clicks on the
 * show-slides button to onSlidesClick through a debouncing listener. unbind clears the target's
 * field and the button's listener, and it throws if it is called twice.
 */
package com.evnenor.foldabletoolbars;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public class DiscoverPlayerToolbar_ViewBinding implements Unbinder {
  public DiscoverPlayerToolbar target;

  public View showSlidesButton;

  public DiscoverPlayerToolbar_ViewBinding(final DiscoverPlayerToolbar target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source view, and castView fails when
    // the view found is not a LinearLayout.
    target.mSlidesLayout = Utils.castView(Utils.findRequiredView(source, R.id.slides_layout, "field 'mSlidesLayout'"), R.id.slides_layout, "field 'mSlidesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.show_slides_button, "method 'onSlidesClick'");
    showSlidesButton = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSlidesClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the target's layout field is still
    // reachable for clearing below.
    DiscoverPlayerToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidesLayout = null;

    showSlidesButton.setOnClickListener(null);
    showSlidesButton = null;
  }
}
