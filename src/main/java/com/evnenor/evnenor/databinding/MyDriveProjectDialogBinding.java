/*
 * Wraps the views of one dialog layout in final fields so callers reach each child without their
 * own lookups. inflate builds the view tree and hands it to bind, which finds every required child
 * under the root, builds the two nested sections through their own binding classes, and constructs
 * the object only when all lookups succeed. Every field is set once at construction, and all of
 * them point into the same view tree.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class MyDriveProjectDialogBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so bind casts the root to this type and a root of any other type
   * fails with ClassCastException.
   */
  public final LinearLayout rootView;

  /**
   * Nested binding, built by passing the child view found under the root to that binding's own
   * bind method.
   */
  public final ProjectDetailsAuthorLayoutBinding authorLayout;

  public final TintableImageView authorImage;

  public final ProjectDetailsLocalLayoutBinding localLayout;

  public final TintableImageView localImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TintableImageView closeImage;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * lookup.
   */
  public final LinearLayout container;

  public final FrameLayout frame;

  public final TintableImageView firstIcon;

  public final TintableImageView secondIcon;

  public MyDriveProjectDialogBinding(LinearLayout rootView,
      ProjectDetailsAuthorLayoutBinding authorLayout,
      TintableImageView authorImage, ProjectDetailsLocalLayoutBinding localLayout,
      TintableImageView localImage, TextView titleText,
      TextView subtitleText, TintableImageView closeImage,
      LinearLayout container, FrameLayout frame,
      TintableImageView firstIcon, TintableImageView secondIcon) {
    this.rootView = rootView;
    this.authorLayout = authorLayout;
    this.authorImage = authorImage;
    this.localLayout = localLayout;
    this.localImage = localImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeImage = closeImage;
    this.container = container;
    this.frame = frame;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MyDriveProjectDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, while
    // the explicit addView below attaches the root at most once.
    View root = inflater.inflate(R.layout.O1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyDriveProjectDialogBinding bind(View rootView) {
    // Resolves each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a break leaves the block, id still names the
      // child that was not found; if the lookup under R.id.B1 returns null, the message names
      // R.id.B1 and no later lookup runs.
      id = R.id.r1;
      View authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }
      ProjectDetailsAuthorLayoutBinding binding_authorLayout = ProjectDetailsAuthorLayoutBinding.bind(authorLayout);

      id = R.id.B1;
      // findChildViewById is generic, so its result is cast to TintableImageView at this
      // assignment, and a child of another type throws ClassCastException here rather than
      // yielding null.
      TintableImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.u6;
      View localLayout = ViewBindings.findChildViewById(rootView, id);
      if (localLayout == null) {
        break missingId;
      }
      ProjectDetailsLocalLayoutBinding binding_localLayout = ProjectDetailsLocalLayoutBinding.bind(localLayout);

      id = R.id.xg;
      TintableImageView localImage = ViewBindings.findChildViewById(rootView, id);
      if (localImage == null) {
        break missingId;
      }

      id = R.id.zg;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Bg;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Cg;
      TintableImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.Eg;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.Fg;
      TintableImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.Hp;
      TintableImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view.
      return new MyDriveProjectDialogBinding((LinearLayout) rootView, binding_authorLayout,
          authorImage, binding_localLayout, localImage, titleText, subtitleText, closeImage,
          container, frame, firstIcon, secondIcon);
    }
    // Runs only after a break; if this call returns instead of throwing, bind returns null.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
