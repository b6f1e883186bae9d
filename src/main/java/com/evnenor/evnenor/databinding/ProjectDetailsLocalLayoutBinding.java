/*
 * Binds a SimpleDropDownLayout-rooted view tree that holds ten required TextViews, so callers can
 * fill them through fields instead of searching the tree. There is no inflate method: the caller
 * supplies the root to bind. bind looks the TextViews up by ID one at a time and builds the
 * binding only when all ten are found. The root is passed to the constructor both as rootView and
 * as dropDown.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.SimpleDropDownLayout;

import unnamed.NullPointerStringThrower;

public final class ProjectDetailsLocalLayoutBinding implements ViewBinding {
  @NonNull
  public final SimpleDropDownLayout rootView;

  @NonNull
  public final TextView createdDateLabel;

  @NonNull
  public final TextView createdDateText;

  @NonNull
  public final SimpleDropDownLayout dropDown;

  @NonNull
  public final TextView modifiedDateLabel;

  @NonNull
  public final TextView modifiedDateText;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView slidesCountLabel;

  @NonNull
  public final TextView slidesCountText;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final TextView sizeText;

  public ProjectDetailsLocalLayoutBinding(@NonNull SimpleDropDownLayout rootView,
      @NonNull TextView createdDateLabel, @NonNull TextView createdDateText,
      @NonNull SimpleDropDownLayout dropDown, @NonNull TextView modifiedDateLabel,
      @NonNull TextView modifiedDateText, @NonNull TextView durationLabel, @NonNull TextView durationText,
      @NonNull TextView slidesCountLabel, @NonNull TextView slidesCountText, @NonNull TextView sizeLabel,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.createdDateLabel = createdDateLabel;
    this.createdDateText = createdDateText;
    this.dropDown = dropDown;
    this.modifiedDateLabel = modifiedDateLabel;
    this.modifiedDateText = modifiedDateText;
    this.durationLabel = durationLabel;
    this.durationText = durationText;
    this.slidesCountLabel = slidesCountLabel;
    this.slidesCountText = slidesCountText;
    this.sizeLabel = sizeLabel;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public SimpleDropDownLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the fixed order u5, v5, y7, c9, d9, Gf, Hf, Bm, wq, xq, with the root cast to
   * SimpleDropDownLayout between the second and third. Each step sets id first, so the block exits
   * with id naming the first absent view: if every view through Bm exists but wq does not, the
   * message names R.id.wq and xq is never searched for.
   */
  @NonNull
  public static ProjectDetailsLocalLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.u5;
      TextView createdDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdDateLabel == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView createdDateText = ViewBindings.findChildViewById(rootView, id);
      if (createdDateText == null) {
        break missingId;
      }

      // dropDown is the root itself, so it can never be missing and is the same object as
      // rootView.
      SimpleDropDownLayout dropDown = (SimpleDropDownLayout) rootView;

      // A root that is not a SimpleDropDownLayout has already failed the cast above with a
      // ClassCastException, so this lookup and the later ones run only for a root of the right
      // type.
      id = R.id.y7;
      TextView modifiedDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (modifiedDateLabel == null) {
        break missingId;
      }

      id = R.id.c9;
      TextView modifiedDateText = ViewBindings.findChildViewById(rootView, id);
      if (modifiedDateText == null) {
        break missingId;
      }

      id = R.id.d9;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.Gf;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.Hf;
      TextView slidesCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (slidesCountLabel == null) {
        break missingId;
      }

      id = R.id.Bm;
      TextView slidesCountText = ViewBindings.findChildViewById(rootView, id);
      if (slidesCountText == null) {
        break missingId;
      }

      id = R.id.wq;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.xq;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // This second cast of the root, for rootView, uses the same reference already cast for
      // dropDown, so it cannot fail once the first cast has passed.
      return new ProjectDetailsLocalLayoutBinding((SimpleDropDownLayout) rootView, createdDateLabel,
          createdDateText, dropDown, modifiedDateLabel, modifiedDateText, durationLabel, durationText, slidesCountLabel,
          slidesCountText, sizeLabel, sizeText);
    }
    // Builds the message from the resource name of id, then calls
    // NullPointerStringThrower.throwNullPointer; the null return after it is reached only if that
    // call returns.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
