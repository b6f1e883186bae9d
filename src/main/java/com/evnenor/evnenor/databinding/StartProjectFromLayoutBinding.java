/*
 * Binds the views of layout H3 to typed fields: inflate builds the view tree and optionally
 * attaches it to a parent, then passes the root to bind. bind looks up eight required children and
 * one optional child by ID and stores them in a new instance. Lookups run in a fixed order and
 * stop at the first required view that is absent, and that view's resource name forms the error
 * message. The root is kept as a plain View, so no root type is enforced.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.card.MaterialCardView;

import unnamed.NullPointerStringThrower;

public final class StartProjectFromLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final TextView titleText;

  /**
   * This is the only field that may be null, because bind looks it up without a null check, so a
   * layout lacking v7 still binds.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialCardView thirdCard;

  public StartProjectFromLayoutBinding(@NonNull View rootView, @NonNull MaterialCardView firstCard,
      @NonNull TintableImageView imageView, @NonNull TextView titleText, @Nullable View divider,
      @NonNull MaterialCardView secondCard, @NonNull TextView subtitleText,
      @NonNull TextView descriptionText, @NonNull LinearLayout contentLayout,
      @NonNull MaterialCardView thirdCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.imageView = imageView;
    this.titleText = titleText;
    this.divider = divider;
    this.secondCard = secondCard;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
    this.thirdCard = thirdCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StartProjectFromLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater take layout params from
    // parent while returning the inflated root rather than parent. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.H3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartProjectFromLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so a break leaves it naming the first
    // missing view. For example, if g2 and f4 resolve but o6 does not, id is R.id.o6 when control
    // leaves the block.
    missingId: {
      id = R.id.g2;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.f4;
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.o6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This lookup does not write id, so a missing divider neither breaks out nor changes which
      // ID a later failure reports.
      View divider = ViewBindings.findChildViewById(rootView, R.id.v7);

      id = R.id.e9;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.Te;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Xr;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.Yr;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.es;
      MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      return new StartProjectFromLayoutBinding(rootView, firstCard, imageView, titleText, divider,
          secondCard, subtitleText, descriptionText, contentLayout, thirdCard);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
