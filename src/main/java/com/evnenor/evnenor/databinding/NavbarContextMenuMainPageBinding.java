/*
 * Holds the children of a menu layout whose root is a LinearLayout: a text view, two frames, seven
 * item rows, two buttons and a divider. inflate creates the tree without attaching it, attaches it
 * on request, and passes it to bind. bind finds each child under the root in a fixed order and
 * constructs the binding only when all of them are present. No field is a nested binding, so every
 * lookup is a direct search below the root.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class NavbarContextMenuMainPageBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another root type fails at that cast.
   */
  public final LinearLayout rootView;

  public final TextView titleText;

  public final FrameLayout frame;

  /**
   * The seven item fields are looked up one after another, and that order decides which missing id
   * is reported when several are absent.
   */
  public final LinearLayout item1;

  public final LinearLayout item2;

  public final LinearLayout item3;

  public final LinearLayout item4;

  public final LinearLayout item5;

  public final LinearLayout item6;

  public final LinearLayout item7;

  public final Button firstButton;

  /**
   * Typed as plain View, so its lookup accepts any kind of view, unlike the typed fields, where a
   * child of the wrong type throws ClassCastException at assignment.
   */
  public final View divider;

  public final Button secondButton;

  public final FrameLayout footerFrame;

  public NavbarContextMenuMainPageBinding(LinearLayout rootView,
      TextView titleText, FrameLayout frame, LinearLayout item1,
      LinearLayout item2, LinearLayout item3, LinearLayout item4,
      LinearLayout item5, LinearLayout item6, LinearLayout item7,
      Button firstButton, View divider, Button secondButton,
      FrameLayout footerFrame) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.frame = frame;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.firstButton = firstButton;
    this.divider = divider;
    this.secondButton = secondButton;
    this.footerFrame = footerFrame;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NavbarContextMenuMainPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets it supply layout parameters, and the addView
    // below then attaches the root only when asked.
    View root = inflater.inflate(R.layout.Q1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavbarContextMenuMainPageBinding bind(View rootView) {
    // Resolves each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id holds the id of the lookup in progress, so a null result breaks out with the right id
      // for the message; if R.id.Jg is missing, for instance, the lookups from R.id.Kg onward
      // never run.
      id = R.id.ge;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.He;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.Jg;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.Kg;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.Lg;
      LinearLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.Mg;
      LinearLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.Rg;
      LinearLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.Sg;
      LinearLayout item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.Ug;
      LinearLayout item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.Yp;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.Zp;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.Pu;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Tu;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      // The root is cast here even though no lookup checks its type, so a root that is not a
      // LinearLayout throws ClassCastException only after all children were found.
      return new NavbarContextMenuMainPageBinding((LinearLayout) rootView, titleText, frame, item1,
          item2, item3, item4, item5, item6, item7, firstButton, divider, secondButton,
          footerFrame);
    }
    // Reached only by a break, with the missing id's resource name in the message; null is
    // returned if the call comes back.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
