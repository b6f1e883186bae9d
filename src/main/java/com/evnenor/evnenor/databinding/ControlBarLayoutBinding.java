/*
 * Holds typed references to the views of a control bar whose root is a ResizeEventRelativeLayout.
 * These are two LinearLayout groups, a nested expanded slide sorter binding, a run of
 * TintableImageView icons, two buttons, plain divider and separator views, two frame and label
 * pairs, and a timeline FrameLayout. bind takes an already inflated root, checks twenty-three
 * child ids in a fixed order and builds the object once all are found. getRoot then hands back
 * that root. A missing id stops the lookups at that point and is reported by resource name.
 */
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

  /**
   * Refers to the same object as rootView. bind fills it by casting the root itself, not by
   * looking up a child, so a change to one is visible through the other.
   */
  @NonNull
  public final ResizeEventRelativeLayout container;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * A nested binding rather than a view. It is built from the child under R.id.v8, so the sorter's
   * own children are reached through this field.
   */
  @NonNull
  public final ExpandedSlideSorterLayoutBinding expandedSlideSorter;

  @NonNull
  public final TintableImageView imageOne;

  @NonNull
  public final TintableImageView imageTwo;

  /**
   * dividerOne, dividerTwo and separator are typed as plain View, so any view class may carry
   * those ids without a cast failure.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TintableImageView imageThree;

  @NonNull
  public final TintableImageView imageFour;

  @NonNull
  public final TintableImageView imageFive;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TintableImageView imageSix;

  @NonNull
  public final TintableImageView imageSeven;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TintableImageView imageEight;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TintableImageView ninthImage;

  @NonNull
  public final TintableImageView imageTen;

  /**
   * Like every other child here it is required; a layout without R.id.timeline_container makes
   * bind fail after all twenty-two earlier lookups have succeeded.
   */
  @NonNull
  public final FrameLayout timelineContainer;

  /**
   * Takes the views in the same order bind finds them and stores each one unchanged. Nothing here
   * checks them, so a direct caller must pass views from one matching layout.
   */
  public ControlBarLayoutBinding(@NonNull ResizeEventRelativeLayout rootView,
      @NonNull ResizeEventRelativeLayout container, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull ExpandedSlideSorterLayoutBinding expandedSlideSorter,
      @NonNull TintableImageView imageOne, @NonNull TintableImageView imageTwo, @NonNull View dividerOne,
      @NonNull View dividerTwo, @NonNull TintableImageView imageThree, @NonNull TintableImageView imageFour,
      @NonNull TintableImageView imageFive, @NonNull Button primaryButton, @NonNull View separator,
      @NonNull TintableImageView imageSix, @NonNull TintableImageView imageSeven, @NonNull Button secondaryButton,
      @NonNull TintableImageView imageEight, @NonNull FrameLayout frameOne, @NonNull TextView labelOne,
      @NonNull FrameLayout frameTwo, @NonNull TextView labelTwo, @NonNull TintableImageView ninthImage,
      @NonNull TintableImageView imageTen, @NonNull FrameLayout timelineContainer) {
    this.rootView = rootView;
    this.container = container;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.expandedSlideSorter = expandedSlideSorter;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.primaryButton = primaryButton;
    this.separator = separator;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.secondaryButton = secondaryButton;
    this.imageEight = imageEight;
    this.frameOne = frameOne;
    this.labelOne = labelOne;
    this.frameTwo = frameTwo;
    this.labelTwo = labelTwo;
    this.ninthImage = ninthImage;
    this.imageTen = imageTen;
    this.timelineContainer = timelineContainer;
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
      // Cast before any lookup. A root that is not a ResizeEventRelativeLayout throws
      // ClassCastException here instead of producing a missing-id message.
      ResizeEventRelativeLayout container = (ResizeEventRelativeLayout) rootView;

      // Ids are checked strictly in this order and the first null breaks out with id still set.
      // For example, if both R.id.Xf and R.id.tw are absent, only R.id.Xf is named in the message.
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

      id = R.id.v8;
      View expandedSlideSorter = ViewBindings.findChildViewById(rootView, id);
      if (expandedSlideSorter == null) {
        break missingId;
      }
      // The sorter root is wrapped at once, so anything thrown by
      // ExpandedSlideSorterLayoutBinding.bind surfaces before the remaining twenty lookups run.
      ExpandedSlideSorterLayoutBinding binding_expandedSlideSorter = ExpandedSlideSorterLayoutBinding.bind(expandedSlideSorter);

      id = R.id.I9;
      // findChildViewById is generic and its result type is inferred from the assignment target. A
      // view of the wrong class under this id therefore fails with ClassCastException at this line
      // rather than being reported as missing.
      TintableImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.Xf;
      TintableImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.Zf;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.Zg;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.ih;
      TintableImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.qh;
      TintableImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.Ij;
      TintableImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.Kj;
      // Both buttons are looked up as Button, so a view under R.id.Kj or R.id.Um that is not a
      // Button fails at assignment.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.Lj;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.dl;
      TintableImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.Im;
      TintableImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.Um;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tn;
      TintableImageView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.Tp;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.Up;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.et;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.Ht;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.It;
      TintableImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = R.id.tw;
      TintableImageView imageTen = ViewBindings.findChildViewById(rootView, id);
      if (imageTen == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor below means all twenty-three ids were found
      // under rootView.
      id = R.id.timeline_container;
      FrameLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the object already
      // held in container.
      return new ControlBarLayoutBinding((ResizeEventRelativeLayout) rootView, container, leftLayout,
          rightLayout, binding_expandedSlideSorter, imageOne, imageTwo, dividerOne, dividerTwo,
          imageThree, imageFour, imageFive, primaryButton, separator, imageSix, imageSeven,
          secondaryButton, imageEight, frameOne, labelOne, frameTwo, labelTwo, ninthImage,
          imageTen, timelineContainer);
    }
    // id still holds the lookup that failed. getResourceName gives its full package:type/name,
    // which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
