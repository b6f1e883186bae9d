/*
 * Holds typed references to the views of a popup whose root is a LinearLayout, so callers read
 * fields instead of searching the tree. inflate builds the tree from R.layout.v2 and passes its
 * root to bind. bind looks up nine child views by ID in a fixed order and calls the constructor
 * only when every lookup succeeds. The root is kept under two names, rootView and settingsLayout.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableTextView;

import unnamed.NullPointerStringThrower;

public final class PopupRecordingSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so it is never a
   * child view.
   */
  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TintableTextView firstTintableText;

  @NonNull
  public final TintableTextView secondTintableText;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  public PopupRecordingSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull LinearLayout settingsLayout,
      @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TintableTextView firstTintableText, @NonNull TintableTextView secondTintableText,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
      @NonNull LinearLayout sectionThree) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.settingsLayout = settingsLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstTintableText = firstTintableText;
    this.secondTintableText = secondTintableText;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores the ID in id before its lookup, so when a view is missing and the labeled
   * block is left early, id names the view that failed. For example, if pc and qc are found but Ef
   * is not, the message below carries the resource name of R.id.Ef, and the six later IDs are
   * never searched for.
   */
  @NonNull
  public static PopupRecordingSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pc;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.qc;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, so a root that is not a LinearLayout
      // stops bind with a ClassCastException before the remaining children are checked.
      LinearLayout settingsLayout = (LinearLayout) rootView;

      id = R.id.Ef;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.Ff;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.ni;
      TintableTextView firstTintableText = ViewBindings.findChildViewById(rootView, id);
      if (firstTintableText == null) {
        break missingId;
      }

      id = R.id.oi;
      TintableTextView secondTintableText = ViewBindings.findChildViewById(rootView, id);
      if (secondTintableText == null) {
        break missingId;
      }

      id = R.id.Km;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.Lm;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.Mm;
      LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      return new PopupRecordingSettingsBinding((LinearLayout) rootView, firstText, secondText,
          settingsLayout, thirdText, fourthText, firstTintableText, secondTintableText,
          sectionOne, sectionTwo, sectionThree);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the return
    // null below is reached only if throwNullPointer returns normally.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }

  /**
   * Passing parent while not attaching lets the inflater give the root the parent's layout
   * parameters and still return the root itself, which bind needs. Attaching is then done here by
   * addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PopupRecordingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
