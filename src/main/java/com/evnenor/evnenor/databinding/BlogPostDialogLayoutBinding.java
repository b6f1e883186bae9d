/*
 * Wraps an inflated dialog layout whose root is a MaterialCardView and keeps direct references to
 * twelve of its descendant views. Callers can call inflate, which builds the tree from R.layout.n
 * and hands it to bind, or they can call bind on a view they already have. bind looks up each
 * required id in a fixed order, stops at the first one it cannot find and reports that id's
 * resource name. Every field is final and is set once, by the constructor.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

public final class BlogPostDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final WebView webView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final TintableImageView secondImageView;

  @NonNull
  public final TintableImageView thirdImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  public BlogPostDialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout linearLayout, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull WebView webView, @NonNull Button button, @NonNull Button secondButton,
      @NonNull LinearLayout secondLinearLayout, @NonNull TintableImageView imageView,
      @NonNull TintableImageView secondImageView, @NonNull TintableImageView thirdImageView,
      @NonNull TextView textView, @NonNull TextView secondTextView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.progressIndicator = progressIndicator;
    this.webView = webView;
    this.button = button;
    this.secondButton = secondButton;
    this.secondLinearLayout = secondLinearLayout;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.constraintLayout = constraintLayout;
  }

  /**
   * Returns the MaterialCardView passed in by bind, typed as the card so callers can use card
   * methods without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogPostDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, and bind needs that root; parent is still passed so the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.n, parent, false);
    // Attaching is done by hand afterwards; when attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogPostDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id just tried,
    // so the code after the block knows which view was missing. For example, if R.id.N and R.id.n2
    // are found but R.id.p2 is not, the block exits with id equal to R.id.p2.
    missingId: {
      id = R.id.N;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id; a view with the id but a different class fails the assignment
      // with a ClassCastException.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.N);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.n2;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, R.id.n2);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.p2;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.p2);
      if (webView == null) {
        break missingId;
      }

      id = R.id.f4;
      Button button = ViewBindings.findChildViewById(rootView, R.id.f4);
      if (button == null) {
        break missingId;
      }

      id = R.id.V8;
      Button secondButton = ViewBindings.findChildViewById(rootView, R.id.V8);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Vg;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, R.id.Vg);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.mh;
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, R.id.mh);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Zk;
      TintableImageView secondImageView = ViewBindings.findChildViewById(rootView, R.id.Zk);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.Zm;
      TintableImageView thirdImageView = ViewBindings.findChildViewById(rootView, R.id.Zm);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.Ot);
      if (textView == null) {
        break missingId;
      }

      id = R.id.dv;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, R.id.dv);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Zv;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.Zv);
      if (constraintLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast needs the root to be a
      // MaterialCardView, otherwise it throws ClassCastException.
      return new BlogPostDialogLayoutBinding((MaterialCardView) rootView, linearLayout,
          progressIndicator, webView, button, secondButton, secondLinearLayout, imageView,
          secondImageView, thirdImageView, textView, secondTextView, constraintLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer(
        "Missing required view with ID: ".concat(missingId));
    // The compiler needs a return after a plain call, and this line runs only if throwNullPointer
    // returns instead of throwing.
    return null;
  }
}
