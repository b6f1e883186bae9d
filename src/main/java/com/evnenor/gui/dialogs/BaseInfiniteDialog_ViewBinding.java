/*
 * Connects a BaseInfiniteDialog to its inflated layout and later releases it. The constructor
 * finds each required view, casts it and stores it in the dialog's fields. It also routes taps on
 * the quit button to the dialog's onQuitButtonClick. unbind undoes all of this, and it can run
 * only once per binding.
 */
package com.evnenor.gui.dialogs;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.ObservableScrollView;

public class BaseInfiniteDialog_ViewBinding implements Unbinder {
  public BaseInfiniteDialog target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  public View quitButtonView;

  public BaseInfiniteDialog_ViewBinding(final BaseInfiniteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception whose message includes the quoted description when
    // the id is absent, and castView fails in the same way when the view has the wrong type.
    target.mFullscreenViewContainer = Utils.castView(Utils.findRequiredView(source, R.id.fullscreen_view_container, "field 'mFullscreenViewContainer'"), R.id.fullscreen_view_container, "field 'mFullscreenViewContainer'", ViewGroup.class);
    target.mContentScrollView = Utils.castView(Utils.findRequiredView(source, R.id.base_blur_dialog_content, "field 'mContentScrollView'"), R.id.base_blur_dialog_content, "field 'mContentScrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.quit_dialog_button, "method 'onQuitButtonClick'");
    quitButtonView = view;
    // The debouncing listener collapses rapid repeated taps into a single onQuitButtonClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseInfiniteDialog target = this.target;
    // target is cleared first, so a second unbind call lands here and throws instead of touching
    // the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullscreenViewContainer = null;
    target.mContentScrollView = null;

    quitButtonView.setOnClickListener(null);
    quitButtonView = null;
  }
}
