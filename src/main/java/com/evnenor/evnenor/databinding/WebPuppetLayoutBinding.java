/*
 * Wraps the web puppet layout, whose root is an ObservableFrameLayout, and nests a
 * WebPuppetAddressBoxBinding for the address box. bind checks thirteen ids in a fixed order and
 * binds the address box through its own binding as soon as that view is found. It then calls the
 * constructor, which adds two more lookups of its own for close_button and toolbar. The
 * constructor is public, unlike the private ones in the other bindings here, so callers may also
 * build an instance from views they already hold.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;
import com.evnenor.gui.views.TintableImageView;
import com.evnenor.gui.views.observableView.ObservableFrameLayout;
import com.evnenor.tools.webpuppettool.WebPuppetContainer;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import unnamed.NullPointerStringThrower;

/**
 * Binds web_puppet_layout.xml: its root and the views its callers use, each found by id.
 */
public final class WebPuppetLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ObservableFrameLayout; getRoot returns it.
   */
  @NonNull
  public final ObservableFrameLayout rootView;

  @NonNull
  public final TintableImageView closeButton;

  @NonNull
  public final CustomSwitchWidget embeddedModeSwitch;

  @NonNull
  public final TextView embeddedModeText;

  /**
   * Declared as plain View, so any view type carrying the frame id passes the lookup.
   */
  @NonNull
  public final View frame;

  @NonNull
  public final TintableImageView next;

  @NonNull
  public final ImageView playingView;

  @NonNull
  public final TintableImageView previous;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TintableImageView refresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Holds a binding, not a view: bind builds it with WebPuppetAddressBoxBinding.bind from the view
   * found under url_address_box.
   */
  @NonNull
  public final WebPuppetAddressBoxBinding urlAddressBox;

  @NonNull
  public final LinearLayout urlAndEmbeddedModeContainer;

  @NonNull
  public final LinearLayout urlContainer;

  /**
   * Typed WebPuppetContainer, so the cast on assignment in bind throws ClassCastException if that
   * id is on another view type.
   */
  @NonNull
  public final WebPuppetContainer webObjectContentContainer;

  /**
   * Parameters are positional, with no closeButton or toolbar among them. A direct caller must
   * pass the views in this order, and rootView must contain the lookups done below.
   */
  public WebPuppetLayoutBinding(@NonNull ObservableFrameLayout rootView, @NonNull CustomSwitchWidget embeddedModeSwitch, @NonNull TextView embeddedModeText, @NonNull View frame, @NonNull TintableImageView next, @NonNull ImageView playingView, @NonNull TintableImageView previous, @NonNull LinearProgressIndicator progress, @NonNull TintableImageView refresh, @NonNull TextView title, @NonNull WebPuppetAddressBoxBinding urlAddressBox, @NonNull LinearLayout urlAndEmbeddedModeContainer, @NonNull LinearLayout urlContainer, @NonNull WebPuppetContainer webObjectContentContainer) {
    this.rootView = rootView;
    this.embeddedModeSwitch = embeddedModeSwitch;
    this.embeddedModeText = embeddedModeText;
    this.frame = frame;
    this.next = next;
    this.playingView = playingView;
    this.previous = previous;
    this.progress = progress;
    this.refresh = refresh;
    this.title = title;
    // The close button and the toolbar are looked up here, so callers that build the binding
    // from their own views get them too.
    this.closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
    this.toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    this.urlAddressBox = urlAddressBox;
    this.urlAndEmbeddedModeContainer = urlAndEmbeddedModeContainer;
    this.urlContainer = urlContainer;
    this.webObjectContentContainer = webObjectContentContainer;
  }

  @Override
  @NonNull
  public ObservableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPuppetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPuppetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attached by the inflater; the parent only supplies layout params, and attaching
    // happens below so bind runs on the layout root either way.
    View root = inflater.inflate(R.layout.web_puppet_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPuppetLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The checks run in this order, so the earliest missing id is reported; with both title and
      // progress absent, the message names progress.
      id = R.id.embedded_mode_switch;
      CustomSwitchWidget embeddedModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (embeddedModeSwitch == null) {
        break missingId;
      }
      id = R.id.embedded_mode_text;
      TextView embeddedModeText = ViewBindings.findChildViewById(rootView, id);
      if (embeddedModeText == null) {
        break missingId;
      }
      id = R.id.frame;
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      id = R.id.next;
      TintableImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      id = R.id.playing_view;
      ImageView playingView = ViewBindings.findChildViewById(rootView, id);
      if (playingView == null) {
        break missingId;
      }
      id = R.id.previous;
      TintableImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }
      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.refresh;
      TintableImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.url_address_box;
      // Fetched as a plain View, because only its presence is checked here; its own children are
      // handled by the nested binding.
      View urlAddressBoxView = ViewBindings.findChildViewById(rootView, id);
      if (urlAddressBoxView == null) {
        break missingId;
      }
      // Runs before the last three ids are checked, so whatever the nested bind does on a missing
      // inner view happens before a missing url_container could be reported.
      WebPuppetAddressBoxBinding urlAddressBox = WebPuppetAddressBoxBinding.bind(urlAddressBoxView);
      id = R.id.url_and_embedded_mode_container;
      LinearLayout urlAndEmbeddedModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (urlAndEmbeddedModeContainer == null) {
        break missingId;
      }
      id = R.id.url_container;
      LinearLayout urlContainer = ViewBindings.findChildViewById(rootView, id);
      if (urlContainer == null) {
        break missingId;
      }
      id = R.id.web_object_content_container;
      WebPuppetContainer webObjectContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webObjectContentContainer == null) {
        break missingId;
      }
      // rootView must be an ObservableFrameLayout, or this cast throws ClassCastException.
      return new WebPuppetLayoutBinding((ObservableFrameLayout) rootView, embeddedModeSwitch, embeddedModeText, frame, next, playingView, previous, progress, refresh, title, urlAddressBox, urlAndEmbeddedModeContainer, urlContainer, webObjectContentContainer);
    }
    // getResourceName yields package:type/entry, so the message names the missing id readably,
    // such as id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
