/*
 * Binds a view tree whose root is a ConstraintLayout to final fields. The class offers bind but no
 * inflate, so the caller must already hold an inflated root and pass it in. bind looks up one
 * nested section and hands it to CollaborationUsersLayoutBinding.bind, then looks up fourteen more
 * children and reuses the root itself for one field. The constructor runs only once all fifteen
 * lookups succeed, so a returned binding never has a null field.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.evnenor.gui.views.TintableTextView;

import unnamed.NullPointerStringThrower;

public final class NavigationBarLayoutBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so bind casts the root to this type, and a root of another type
   * fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  /**
   * Nested binding, built from the child view found under the root rather than stored as a plain
   * view.
   */
  public final CollaborationUsersLayoutBinding usersLayout;

  public final TintableImageView image1;

  public final LinearLayout layout1;

  public final LinearLayout layout2;

  public final LinearLayout layout3;

  public final ConstraintLayout constraintLayout1;

  public final TintableImageView image2;

  public final TintableTextView text1;

  public final TintableImageView image3;

  public final TintableImageView image4;

  public final LinearLayout layout4;

  public final TintableImageView image5;

  public final Button button;

  public final TextView text2;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of by
   * a lookup.
   */
  public final ConstraintLayout constraintLayout2;

  public final View separator;

  public NavigationBarLayoutBinding(
      ConstraintLayout rootView,
      CollaborationUsersLayoutBinding usersLayout, TintableImageView image1,
      LinearLayout layout1, LinearLayout layout2,
      LinearLayout layout3, ConstraintLayout constraintLayout1,
      TintableImageView image2, TintableTextView text1,
      TintableImageView image3, TintableImageView image4,
      LinearLayout layout4, TintableImageView image5, Button button,
      TextView text2, ConstraintLayout constraintLayout2,
      View separator) {
    this.rootView = rootView;
    this.usersLayout = usersLayout;
    this.image1 = image1;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.constraintLayout1 = constraintLayout1;
    this.image2 = image2;
    this.text1 = text1;
    this.image3 = image3;
    this.image4 = image4;
    this.layout4 = layout4;
    this.image5 = image5;
    this.button = button;
    this.text2 = text2;
    this.constraintLayout2 = constraintLayout2;
    this.separator = separator;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns ConstraintLayout, narrowing the View return of ViewBinding, so callers need no cast.
    return rootView;
  }

  public static NavigationBarLayoutBinding bind(View rootView) {
    // Resolves each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the child that was missing;
      // if R.id.w4 is absent, the nested bind below never runs.
      id = R.id.w4;
      View usersLayout = ViewBindings.findChildViewById(rootView, id);
      if (usersLayout == null) {
        break missingId;
      }
      // The nested bind receives only the found child view, so whatever it does when one of its
      // own children is missing happens inside that call, not through this method's missingId
      // label.
      CollaborationUsersLayoutBinding binding_usersLayout = CollaborationUsersLayoutBinding.bind(usersLayout);

      id = R.id.W4;
      TintableImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.pb;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.Xd;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.Wg;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.Al;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.Cl;
      TintableImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.Gl;
      // The generic lookup casts its result to TintableTextView at this assignment, so a child of
      // another type throws ClassCastException rather than breaking to the message.
      TintableTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.vm;
      TintableImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.Ap;
      TintableImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.Bp;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.Sp;
      TintableImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.or;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Us;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // This step neither sets id nor can break, so if the next lookup fails, the message names
      // R.id.kw, not R.id.Us.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.kw;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the same cast root fills both rootView
      // and constraintLayout2.
      return new NavigationBarLayoutBinding((ConstraintLayout) rootView, binding_usersLayout, image1,
          layout1, layout2, layout3, constraintLayout1, image2, text1, image3, image4,
          layout4, image5, button, text2, constraintLayout2, separator);
    }
    // Runs only after a break, with the missing id's resource name in the message; bind returns
    // null if this call comes back.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
