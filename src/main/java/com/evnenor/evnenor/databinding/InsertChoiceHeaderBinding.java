/*
 * Gives callers typed access to the header layout's LinearLayout root and its eight named
 * children, three of which are TintableImageView rather than a plain ImageView. inflate builds the
 * tree from the resource and hands it to bind, and bind can also be called on a tree already in
 * place. Lookups run in declaration order and stop at the first child not found, so the message
 * names only that one even when several are absent. bind creates an instance only when all eight
 * are found.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import unnamed.NullPointerStringThrower;

/**
 * Binds insert_choice_header.xml: its root and the views its callers use, each found by id.
 */
public final class InsertChoiceHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TintableImageView backButton;

  @NonNull
  public final TintableImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TintableImageView infoIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final Button webSearchButton;

  private InsertChoiceHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TintableImageView backButton, @NonNull TintableImageView closeButton, @NonNull TextView titleText, @NonNull TintableImageView infoIcon, @NonNull ImageView logoImage, @NonNull TextView hintView, @NonNull Button webSearchButton) {
    this.rootView = rootView;
    this.title = title;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.infoIcon = infoIcon;
    this.logoImage = logoImage;
    this.hintView = hintView;
    this.webSearchButton = webSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsertChoiceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsertChoiceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.insert_choice_header, parent, false);
    // addView runs on parent, so passing true with a null parent fails here before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsertChoiceHeaderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.title;
      // findChildViewById searches beneath rootView, so a view with this id elsewhere in the
      // window is never picked up.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.back_button;
      // The declared type comes from the local variable. If the view under back_button is of
      // another class, the generic result is cast on assignment and fails with a
      // ClassCastException rather than reaching the null check.
      TintableImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.close_button;
      TintableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.info_icon;
      TintableImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }
      id = R.id.web_search_button;
      Button webSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (webSearchButton == null) {
        break missingId;
      }
      // The root itself must be a LinearLayout, and any other root class fails this cast.
      return new InsertChoiceHeaderBinding((LinearLayout) rootView, title, backButton, closeButton, titleText, infoIcon, logoImage, hintView, webSearchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This return lets the method compile, since Java requires every path of a value-returning
    // method to end in a return or a throw.
    return null;
  }
}
