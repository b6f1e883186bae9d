/*
 * Binds the views of an inflated layout into one object of typed, final references, so callers
 * reach each child without repeated lookups. inflate builds the view tree from R.layout.z0,
 * optionally attaches it, and hands the root to bind. bind walks the required ids in a fixed
 * order, casts each match to its declared type, and binds the included header through
 * InsertChoiceHeaderBinding. Once every child is found, the constructor stores them all; the first
 * absent id instead becomes a "Missing required view with ID" message naming that resource. The
 * instance keeps no other state and does no work after construction.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

public final class ExternalMediaFragmentLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public final View overlayView;

  /**
   * Holds the binding of the included header rather than the view itself;
   * InsertChoiceHeaderBinding.bind builds it before any later lookups run.
   */
  public final InsertChoiceHeaderBinding headerBinding;

  public final RecyclerView mediaList;

  public final TextView messageTextView;

  public final AppCompatImageView messageView;

  public final CircularProgressIndicator progressIndicator;

  public final TextView promptTextView;

  public final AppCompatImageView promptView;

  public final TextInputLayout searchInputLayout;

  public ExternalMediaFragmentLayoutBinding(ConstraintLayout rootView,
      Button actionButton, View overlayView,
      InsertChoiceHeaderBinding headerBinding, RecyclerView mediaList,
      TextView messageTextView, AppCompatImageView messageView,
      CircularProgressIndicator progressIndicator, TextView promptTextView,
      AppCompatImageView promptView, TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.overlayView = overlayView;
    this.headerBinding = headerBinding;
    this.mediaList = mediaList;
    this.messageTextView = messageTextView;
    this.messageView = messageView;
    this.progressIndicator = progressIndicator;
    this.promptTextView = promptTextView;
    this.promptView = promptView;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * rootView must be a ConstraintLayout or the final cast throws ClassCastException. A child found
   * with the wrong class fails at its assignment, because findChildViewById infers its type from
   * the target variable.
   */
  public static ExternalMediaFragmentLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.q3;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.v7;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.Na;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // A failure inside this nested bind surfaces before R.id.Hb and the later ids are checked.
      InsertChoiceHeaderBinding binding_headerLayout = InsertChoiceHeaderBinding.bind(headerBinding);

      id = R.id.Hb;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.uh;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.Dj;
      AppCompatImageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.ml;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.wm;
      TextView promptTextView = ViewBindings.findChildViewById(rootView, id);
      if (promptTextView == null) {
        break missingId;
      }

      id = R.id.xm;
      AppCompatImageView promptView = ViewBindings.findChildViewById(rootView, id);
      if (promptView == null) {
        break missingId;
      }

      id = R.id.co;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      return new ExternalMediaFragmentLayoutBinding((ConstraintLayout) rootView, actionButton,
          overlayView, binding_headerLayout, mediaList, messageTextView,
          messageView, progressIndicator, promptTextView, promptView, searchInputLayout);
    }
    // Reached only through a break, so id holds the last id tried; for example, R.id.uh when
    // messageTextView is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case callers get null instead of
    // a binding.
    return null;
  }

  public static ExternalMediaFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child fails with the root already inside parent.
    return bind(root);
  }
}
