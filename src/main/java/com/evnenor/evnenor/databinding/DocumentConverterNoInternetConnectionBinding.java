/*
 * Holds typed references to the no-internet screen's root ConstraintLayout and its five required
 * children: two text views, two buttons and an image view. inflate builds the view tree from a
 * layout resource and hands the new root to bind. bind finds each child by ID and either builds
 * the binding through the constructor or reports the first ID it cannot find. getRoot returns the
 * same root that bind received.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class DocumentConverterNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final Button retryButton;

  public DocumentConverterNoInternetConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull Button closeButton,
      @NonNull TextView messageText, @NonNull AppCompatImageView iconImage,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.iconImage = iconImage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentConverterNoInternetConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout parameters from
    // parent, while attaching is left to the check below, so the returned view is the inflated
    // root itself.
    View root = inflater.inflate(R.layout.h0, parent, false);
    // Attaching is done here by hand, and parent is dereferenced, so a caller that passes true
    // must also supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentConverterNoInternetConnectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup with an error.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed; for
      // example, a null at the Na lookup leaves id equal to R.id.Na and skips the last two
      // lookups.
      id = R.id.r2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.D2;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.Na;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.Eb;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ei;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires the root itself to
      // be a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new DocumentConverterNoInternetConnectionBinding((ConstraintLayout) rootView,
          titleText, closeButton, messageText, iconImage, retryButton);
    }
    // getResourceName turns the failing integer ID into its resource name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case the caller gets null
    // instead of a binding.
    return null;
  }
}
