/*
 * Binds the views of the GIF export preferences fragment to code. The constructor finds the
 * resolution preview text and five buttons in the inflated layout, and it keeps each button in a
 * field. It also gives each button a debouncing click listener. Clicks on the three aspect buttons
 * pass through the fragment's selectOption and then save the GIF resolution. The two size buttons
 * forward their clicks to onExportedGifSizeChange. unbind reverses all of this and may be called
 * only once.
 */
package com.evnenor.core.fragments.AppPreferences;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public class AppPrefsExportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public AppPrefsExportFragment target;

  public View gifAspect43Button;

  public View gifAspect169Button;

  public View gifAspect1610Button;

  public View gifSizeRegularButton;

  public View gifSizeSmallButton;

  public AppPrefsExportFragment_ViewBinding(final AppPrefsExportFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView. The quoted string only names the
    // member in that error.
    target.mGifResolutionPreviewTxt = Utils.findRequiredViewAsType(source, R.id.currently_set_gif_res_preview, "field 'mGifResolutionPreviewTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gif_aspect_4_3, "method 'onExportedGifAspectRatioChange'");
    gifAspect43Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // selectOption gets the clicked view and the previous selection, and its result becomes
        // the new selection. The assignment happens before saveGifResolution runs.
        target.selectedAspectButton = target.selectOption(clickedView, target.selectedAspectButton);
        target.saveGifResolution();
      }
    });
    view = Utils.findRequiredView(source, R.id.gif_aspect_16_9, "method 'onExportedGifAspectRatioChange'");
    gifAspect169Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectedAspectButton = target.selectOption(clickedView, target.selectedAspectButton);
        target.saveGifResolution();
      }
    });
    view = Utils.findRequiredView(source, R.id.gif_aspect_16_10, "method 'onExportedGifAspectRatioChange'");
    gifAspect1610Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectedAspectButton = target.selectOption(clickedView, target.selectedAspectButton);
        target.saveGifResolution();
      }
    });
    // Both size buttons share one handler and pass it the view that was clicked.
    view = Utils.findRequiredView(source, R.id.gif_size_regular, "method 'onExportedGifSizeChange'");
    gifSizeRegularButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExportedGifSizeChange(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gif_size_small, "method 'onExportedGifSizeChange'");
    gifSizeSmallButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExportedGifSizeChange(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AppPrefsExportFragment target = this.target;
    // A second call finds target null and throws instead of clearing everything twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGifResolutionPreviewTxt = null;

    // Each listener holds the fragment, so detaching it means a click on a view that outlives the
    // binding can no longer reach the fragment.
    gifAspect43Button.setOnClickListener(null);
    gifAspect43Button = null;
    gifAspect169Button.setOnClickListener(null);
    gifAspect169Button = null;
    gifAspect1610Button.setOnClickListener(null);
    gifAspect1610Button = null;
    gifSizeRegularButton.setOnClickListener(null);
    gifSizeRegularButton = null;
    gifSizeSmallButton.setOnClickListener(null);
    gifSizeSmallButton = null;
  }
}
