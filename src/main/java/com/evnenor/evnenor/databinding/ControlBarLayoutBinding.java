package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ResizeEventRelativeLayout;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

/**
 * A view binding wrapper class which binds a layout XML file to its root view object in a type-safe manner.
 */
public final class ControlBarLayoutBinding implements ViewBinding {
  @NonNull
  public final ResizeEventRelativeLayout rootView;

  @NonNull
  public final ResizeEventRelativeLayout container;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ExpandedSlideSorterLayoutBinding expandedSlideSorter;

  @NonNull
  public final TintableImageView firstImage;

  @NonNull
  public final TintableImageView secondImage;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final TintableImageView thirdImage;

  @NonNull
  public final TintableImageView fourthImage;

  @NonNull
  public final TintableImageView fifthImage;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final View thirdView;

  @NonNull
  public final TintableImageView sixthImage;

  @NonNull
  public final TintableImageView seventhImage;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TintableImageView eighthImage;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TintableImageView ninthImage;

  @NonNull
  public final TintableImageView tenthImage;

  public ControlBarLayoutBinding(@NonNull ResizeEventRelativeLayout rootView,
      @NonNull ResizeEventRelativeLayout container, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull ExpandedSlideSorterLayoutBinding expandedSlideSorter,
      @NonNull TintableImageView firstImage, @NonNull TintableImageView secondImage, @NonNull View firstView,
      @NonNull View secondView, @NonNull TintableImageView thirdImage, @NonNull TintableImageView fourthImage,
      @NonNull TintableImageView fifthImage, @NonNull Button firstButton, @NonNull View thirdView,
      @NonNull TintableImageView sixthImage, @NonNull TintableImageView seventhImage, @NonNull Button secondButton,
      @NonNull TintableImageView eighthImage, @NonNull FrameLayout firstFrame, @NonNull TextView firstText,
      @NonNull FrameLayout secondFrame, @NonNull TextView secondText, @NonNull TintableImageView ninthImage,
      @NonNull TintableImageView tenthImage) {
    this.rootView = rootView;
    this.container = container;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.expandedSlideSorter = expandedSlideSorter;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.firstButton = firstButton;
    this.thirdView = thirdView;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.secondButton = secondButton;
    this.eighthImage = eighthImage;
    this.firstFrame = firstFrame;
    this.firstText = firstText;
    this.secondFrame = secondFrame;
    this.secondText = secondText;
    this.ninthImage = ninthImage;
    this.tenthImage = tenthImage;
  }

  @Override
  @NonNull
  public ResizeEventRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block to report its id.
    int id;
    missingId: {
      // The root itself also fills the container field, so rootView and container always refer to
      // the same object.
      ResizeEventRelativeLayout container = (ResizeEventRelativeLayout) rootView;

      // Children are looked up in declaration order; the first one missing ends the search and is
      // the only one reported.
      id = R.id.a5;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.b5;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Included layout: found as a plain View, then wrapped by its own binding, whose bind may
      // throw for its own missing children.
      id = R.id.v8;
      View expandedSlideSorter = ViewBindings.findChildViewById(rootView, id);
      if (expandedSlideSorter == null) {
        break missingId;
      }
      ExpandedSlideSorterLayoutBinding binding_expandedSlideSorter = ExpandedSlideSorterLayoutBinding.bind(expandedSlideSorter);

      id = R.id.I9;
      TintableImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.Xf;
      TintableImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // These are bound as plain View, so any view type with this id satisfies the lookup; the
      // typed lookups above and below instead fail with ClassCastException on a wrong type.
      id = R.id.Zf;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.Zg;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.ih;
      TintableImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.qh;
      TintableImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.Ij;
      TintableImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.Kj;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.Lj;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.dl;
      TintableImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.Im;
      TintableImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.Um;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.tn;
      TintableImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = R.id.Tp;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.Up;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.et;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.Ht;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.It;
      TintableImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = R.id.tw;
      TintableImageView tenthImage = ViewBindings.findChildViewById(rootView, id);
      if (tenthImage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ResizeEventRelativeLayout; the earlier cast for
      // container already fails first if it is not.
      return new ControlBarLayoutBinding((ResizeEventRelativeLayout) rootView, container, leftLayout,
          rightLayout, binding_expandedSlideSorter, firstImage, secondImage, firstView, secondView,
          thirdImage, fourthImage, fifthImage, firstButton, thirdView, sixthImage, seventhImage,
          secondButton, eighthImage, firstFrame, firstText, secondFrame, secondText, ninthImage,
          tenthImage);
    }
    // Only reached through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Unreachable in practice because the previous call always throws.
    return null;
  }
}
