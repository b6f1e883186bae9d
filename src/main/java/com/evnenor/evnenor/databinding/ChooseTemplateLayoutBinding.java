package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.AutoSpanRecyclerView;
import com.evnenor.gui.views.CustomVideoTextureView;
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.evnenor.gui.views.NonTouchableView;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

/**
 * Some fields are nullable because those views are present only in some layout variants. Callers
 * must null-check recyclerView, linearLayout, constraintLayout, secondLinearLayout and
 * thirdTextView.
 */
public final class ChooseTemplateLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @Nullable
  public final RecyclerView recyclerView;

  @NonNull
  public final NonTouchableView nonTouchableView;

  @NonNull
  public final TextView textView;

  @Nullable
  public final LinearLayout linearLayout;

  @NonNull
  public final TintableImageView imageView;

  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TintableImageView secondImageView;

  @NonNull
  public final CustomVideoTextureView videoTextureView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final NoImageTextInputEditText editText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @Nullable
  public final LinearLayout secondLinearLayout;

  @Nullable
  public final TextView thirdTextView;

  @NonNull
  public final AutoSpanRecyclerView autoSpanRecyclerView;

  @NonNull
  public final ScrollView scrollView;

  public ChooseTemplateLayoutBinding(@NonNull FrameLayout rootView,
      @Nullable RecyclerView recyclerView, @NonNull NonTouchableView nonTouchableView,
      @NonNull TextView textView, @Nullable LinearLayout linearLayout,
      @NonNull TintableImageView imageView, @Nullable ConstraintLayout constraintLayout,
      @NonNull TintableImageView secondImageView,
      @NonNull CustomVideoTextureView videoTextureView, @NonNull TextView secondTextView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull NoImageTextInputEditText editText, @NonNull TextInputLayout textInputLayout,
      @Nullable LinearLayout secondLinearLayout, @Nullable TextView thirdTextView,
      @NonNull AutoSpanRecyclerView autoSpanRecyclerView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.nonTouchableView = nonTouchableView;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.secondImageView = secondImageView;
    this.videoTextureView = videoTextureView;
    this.secondTextView = secondTextView;
    this.progressIndicator = progressIndicator;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdTextView = thirdTextView;
    this.autoSpanRecyclerView = autoSpanRecyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind() receives this layout's FrameLayout root.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required views end the search when missing. Optional views are looked up without touching id
   * and are passed through as null.
   */
  @NonNull
  public static ChooseTemplateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Some views exist only in certain layout variants and may be null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.u3);

      // id is set only before required lookups, so an optional lookup that returns null can never
      // be reported as missing.
      id = R.id.N6;
      NonTouchableView nonTouchableView = ViewBindings.findChildViewById(rootView, R.id.N6);
      if (nonTouchableView == null) {
        break missingId;
      }

      id = R.id.Te;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.Te);
      if (textView == null) {
        break missingId;
      }

      // Optional. A null here does not stop binding.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.Zr);

      id = R.id.fs;
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, R.id.fs);
      if (imageView == null) {
        break missingId;
      }

      // Optional as well. It is looked up between the required image views but never checked.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.gs);

      id = R.id.hs;
      TintableImageView secondImageView = ViewBindings.findChildViewById(rootView, R.id.hs);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.is;
      CustomVideoTextureView videoTextureView = ViewBindings.findChildViewById(rootView, R.id.is);
      if (videoTextureView == null) {
        break missingId;
      }

      id = R.id.js;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, R.id.js);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.ks;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, R.id.ks);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.ls;
      NoImageTextInputEditText editText = ViewBindings.findChildViewById(rootView, R.id.ls);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ms;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, R.id.ms);
      if (textInputLayout == null) {
        break missingId;
      }

      // This optional view and the next one are stored as-is, so either may be null in the result.
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, R.id.ns);

      TextView thirdTextView = ViewBindings.findChildViewById(rootView, R.id.os);

      id = R.id.ps;
      AutoSpanRecyclerView autoSpanRecyclerView = ViewBindings.findChildViewById(rootView, R.id.ps);
      if (autoSpanRecyclerView == null) {
        break missingId;
      }

      id = R.id.qs;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.qs);
      if (scrollView == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root in every layout variant.
      return new ChooseTemplateLayoutBinding((FrameLayout) rootView, recyclerView,
          nonTouchableView, textView, linearLayout, imageView, constraintLayout, secondImageView,
          videoTextureView, secondTextView, progressIndicator, editText, textInputLayout,
          secondLinearLayout, thirdTextView, autoSpanRecyclerView, scrollView);
    }
    // Only required IDs can reach this point, since optional lookups never set id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointerException(
        "Missing required view with ID: ".concat(missingId));
    // Present only for the compiler. Control does not get here when the helper throws.
    return null;
  }
}
