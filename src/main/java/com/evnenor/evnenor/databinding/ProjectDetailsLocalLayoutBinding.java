package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.SimpleDropDownLayout;

import unnamed.NullPointerStringThrower;

/**
 * Binding with a SimpleDropDownLayout root and ten required text views; bind() is the only factory
 * here, so the view must already be inflated.
 */
public final class ProjectDetailsLocalLayoutBinding implements ViewBinding {
  @NonNull
  public final SimpleDropDownLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SimpleDropDownLayout dropDownLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  public ProjectDetailsLocalLayoutBinding(@NonNull SimpleDropDownLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull SimpleDropDownLayout dropDownLayout, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText,
      @NonNull TextView tenthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.dropDownLayout = dropDownLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
  }

  @Override
  @NonNull
  public SimpleDropDownLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectDetailsLocalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so the error after the block names the
    // first missing view; later views are not searched.
    missingId: {
      id = R.id.u5;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // dropDownLayout is the root itself, so it can never be missing and is the same object as
      // rootView.
      SimpleDropDownLayout dropDownLayout = (SimpleDropDownLayout) rootView;

      id = R.id.y7;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.c9;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.d9;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.Gf;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.Hf;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.Bm;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.wq;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.xq;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      // The root is cast again here; a root of another type would already have thrown at the
      // earlier cast.
      return new ProjectDetailsLocalLayoutBinding((SimpleDropDownLayout) rootView, firstText,
          secondText, dropDownLayout, thirdText, fourthText, fifthText, sixthText, seventhText,
          eighthText, ninthText, tenthText);
    }
    // Reached only through a break; the message carries the resource name of the missing ID.
    NullPointerStringThrower.raise("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
