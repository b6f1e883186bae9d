/*
 * Binds an already inflated button-row layout to typed fields. There is no inflate method, so
 * callers must supply a root built elsewhere. bind requires four LinearLayout rows, checked in the
 * order of their IDs, and exposes the root ConstraintLayout both as rootView and as wrapper. A
 * missing row stops binding, and that row's resource name is used in the error message.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * rootView and wrapper refer to the same ConstraintLayout object once built by bind.
 */
public final class HomePageMainButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFourthRow;

  @NonNull
  public final LinearLayout fifthBtnRow;

  @NonNull
  public final LinearLayout firstBtnRow;

  @NonNull
  public final LinearLayout secondBtnRow;

  @NonNull
  public final ConstraintLayout wrapper;

  public HomePageMainButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnFourthRow, @NonNull LinearLayout fifthBtnRow,
      @NonNull LinearLayout firstBtnRow, @NonNull LinearLayout secondBtnRow,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.btnFourthRow = btnFourthRow;
    this.fifthBtnRow = fifthBtnRow;
    this.firstBtnRow = firstBtnRow;
    this.secondBtnRow = secondBtnRow;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, because it is cast twice below. The four rows are
   * searched beneath it with ViewBindings.findChildViewById.
   */
  @NonNull
  public static HomePageMainButtonsBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // R.id.jb is checked first, so if several rows are absent, the error names that ID ahead of
      // R.id.kb, R.id.lb and R.id.mb.
      id = R.id.jb;
      LinearLayout btnFourthRow = ViewBindings.findChildViewById(rootView, id);
      if (btnFourthRow == null) {
        break missingId;
      }

      id = R.id.kb;
      LinearLayout fifthBtnRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthBtnRow == null) {
        break missingId;
      }

      id = R.id.lb;
      LinearLayout firstBtnRow = ViewBindings.findChildViewById(rootView, id);
      if (firstBtnRow == null) {
        break missingId;
      }

      id = R.id.mb;
      LinearLayout secondBtnRow = ViewBindings.findChildViewById(rootView, id);
      if (secondBtnRow == null) {
        break missingId;
      }

      // The wrapper is the root layout itself.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // Both the root and the wrapper argument are the same cast object, so a non-ConstraintLayout
      // root fails with ClassCastException before this constructor is reached.
      return new HomePageMainButtonsBinding((ConstraintLayout) rootView, btnFourthRow, fifthBtnRow,
          firstBtnRow, secondBtnRow, wrapper);
    }
    // id holds the first missing row ID, one of R.id.jb, R.id.kb, R.id.lb or R.id.mb.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
