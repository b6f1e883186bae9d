/*
 * Binds a template-picking layout rooted in a FrameLayout and keeps references to sixteen
 * descendant views, five of which may be absent. inflate builds the tree from R.layout.u and calls
 * bind. bind checks eleven required ids in a fixed order and reports the first missing one by
 * resource name, while the five optional ids are looked up with no check. Callers must null-check
 * categoryList, categorySelector, contentLayout, toolbarContent and categoryTitle before use;
 * every other field is non-null once bind returns.
 */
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

public final class ChooseTemplateLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Null when the inflated layout has no view with R.id.u3; bind never fails because of it.
   */
  @Nullable
  public final RecyclerView categoryList;

  @NonNull
  public final NonTouchableView loadingBackground;

  @NonNull
  public final TextView emptyStateView;

  /**
   * Taken from R.id.Zr with no check, so it may be null.
   */
  @Nullable
  public final LinearLayout categorySelector;

  @NonNull
  public final TintableImageView alternateStartButton;

  /**
   * Taken from R.id.gs with no check, so it may be null.
   */
  @Nullable
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TintableImageView startButton;

  @NonNull
  public final CustomVideoTextureView introVideoView;

  @NonNull
  public final TextView noResultsView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final NoImageTextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Taken from R.id.ns with no check; categoryTitle below comes from R.id.os the same way, so both
   * may be null.
   */
  @Nullable
  public final LinearLayout toolbarContent;

  @Nullable
  public final TextView categoryTitle;

  @NonNull
  public final AutoSpanRecyclerView templatesGrid;

  @NonNull
  public final ScrollView scrollView;

  public ChooseTemplateLayoutBinding(@NonNull FrameLayout rootView,
      @Nullable RecyclerView categoryList, @NonNull NonTouchableView loadingBackground,
      @NonNull TextView emptyStateView, @Nullable LinearLayout categorySelector,
      @NonNull TintableImageView alternateStartButton, @Nullable ConstraintLayout contentLayout,
      @NonNull TintableImageView startButton,
      @NonNull CustomVideoTextureView introVideoView, @NonNull TextView noResultsView,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull NoImageTextInputEditText searchEditText, @NonNull TextInputLayout textInputLayout,
      @Nullable LinearLayout toolbarContent, @Nullable TextView categoryTitle,
      @NonNull AutoSpanRecyclerView templatesGrid, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.loadingBackground = loadingBackground;
    this.emptyStateView = emptyStateView;
    this.categorySelector = categorySelector;
    this.alternateStartButton = alternateStartButton;
    this.contentLayout = contentLayout;
    this.startButton = startButton;
    this.introVideoView = introVideoView;
    this.noResultsView = noResultsView;
    this.loadingIndicator = loadingIndicator;
    this.searchEditText = searchEditText;
    this.textInputLayout = textInputLayout;
    this.toolbarContent = toolbarContent;
    this.categoryTitle = categoryTitle;
    this.templatesGrid = templatesGrid;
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
    // With attachToRoot false the inflater returns the layout's root rather than parent, and bind
    // needs that root; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.u, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTemplateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Optional lookups leave id untouched and never break out. Every required lookup assigns id
    // first, so a failure still reports the right id. For example, if both R.id.Zr and R.id.fs are
    // absent, the block stops at R.id.fs and only that id is reported.
    missingId: {
      // Some views exist only in certain layout variants and may be null.
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, R.id.u3);

      // This is the first of eleven required checks; their order decides which id is reported when
      // several views are missing.
      id = R.id.N6;
      NonTouchableView loadingBackground = ViewBindings.findChildViewById(rootView, R.id.N6);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.Te;
      TextView emptyStateView = ViewBindings.findChildViewById(rootView, R.id.Te);
      if (emptyStateView == null) {
        break missingId;
      }

      // There is no id assignment and no null test here, so a missing R.id.Zr just leaves
      // categorySelector null.
      LinearLayout categorySelector = ViewBindings.findChildViewById(rootView, R.id.Zr);

      id = R.id.fs;
      TintableImageView alternateStartButton = ViewBindings.findChildViewById(rootView, R.id.fs);
      if (alternateStartButton == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.gs);

      id = R.id.hs;
      TintableImageView startButton = ViewBindings.findChildViewById(rootView, R.id.hs);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.is;
      CustomVideoTextureView introVideoView = ViewBindings.findChildViewById(rootView, R.id.is);
      if (introVideoView == null) {
        break missingId;
      }

      id = R.id.js;
      TextView noResultsView = ViewBindings.findChildViewById(rootView, R.id.js);
      if (noResultsView == null) {
        break missingId;
      }

      id = R.id.ks;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.ks);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.ls;
      NoImageTextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, R.id.ls);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.ms;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, R.id.ms);
      if (textInputLayout == null) {
        break missingId;
      }

      // R.id.ns and R.id.os are optional too; their lookups sit between required ones without
      // changing id.
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, R.id.ns);

      TextView categoryTitle = ViewBindings.findChildViewById(rootView, R.id.os);

      id = R.id.ps;
      AutoSpanRecyclerView templatesGrid = ViewBindings.findChildViewById(rootView, R.id.ps);
      if (templatesGrid == null) {
        break missingId;
      }

      id = R.id.qs;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.qs);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eleven required views exist. The FrameLayout cast throws
      // ClassCastException for any other root type, and null optional views go straight to the
      // constructor.
      return new ChooseTemplateLayoutBinding((FrameLayout) rootView, categoryList,
          loadingBackground, emptyStateView, categorySelector, alternateStartButton, contentLayout, startButton,
          introVideoView, noResultsView, loadingIndicator, searchEditText, textInputLayout,
          toolbarContent, categoryTitle, templatesGrid, scrollView);
    }
    // Resolves the id left by the last required lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer(
        "Missing required view with ID: ".concat(missingId));
    // Runs only if throwNullPointer returns; the compiler needs a return value here.
    return null;
  }
}
