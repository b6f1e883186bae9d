/*
 * Exposes the sticky note background popup layout as a LinearLayout root plus eight children typed
 * only as View, each under an id named for a colour. inflate produces the tree and hands it to
 * bind, and bind may also be given a tree inflated elsewhere. Because the children are plain View,
 * no child cast can fail. Only a missing id or a root that is not a LinearLayout stops the
 * binding. The lookups follow the declared order, yellow first and gold last.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds popup_text_tool_sticky_note_background_layout.xml: its root and the views its callers use, each found by id.
 */
public final class PopupTextToolStickyNoteBackgroundLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View, so callers must cast it themselves to reach any subclass methods.
   */
  @NonNull
  public final View yellow;

  @NonNull
  public final View orange;

  @NonNull
  public final View green;

  @NonNull
  public final View blue;

  @NonNull
  public final View red;

  @NonNull
  public final View violet;

  @NonNull
  public final View azure;

  @NonNull
  public final View gold;

  private PopupTextToolStickyNoteBackgroundLayoutBinding(@NonNull LinearLayout rootView, @NonNull View yellow, @NonNull View orange, @NonNull View green, @NonNull View blue, @NonNull View red, @NonNull View violet, @NonNull View azure, @NonNull View gold) {
    this.rootView = rootView;
    this.yellow = yellow;
    this.orange = orange;
    this.green = green;
    this.blue = blue;
    this.red = red;
    this.violet = violet;
    this.azure = azure;
    this.gold = gold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTextToolStickyNoteBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTextToolStickyNoteBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent for its layout parameters but not attached. The inflater then returns
    // this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.popup_text_tool_sticky_note_background_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTextToolStickyNoteBackgroundLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.yellow;
      // Example: if yellow and orange exist but green does not, the block exits with id set to
      // R.id.green, and blue onward are never searched.
      View yellow = ViewBindings.findChildViewById(rootView, id);
      if (yellow == null) {
        break missingId;
      }
      id = R.id.orange;
      View orange = ViewBindings.findChildViewById(rootView, id);
      if (orange == null) {
        break missingId;
      }
      id = R.id.green;
      View green = ViewBindings.findChildViewById(rootView, id);
      if (green == null) {
        break missingId;
      }
      id = R.id.blue;
      View blue = ViewBindings.findChildViewById(rootView, id);
      if (blue == null) {
        break missingId;
      }
      id = R.id.red;
      View red = ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }
      id = R.id.violet;
      View violet = ViewBindings.findChildViewById(rootView, id);
      if (violet == null) {
        break missingId;
      }
      id = R.id.azure;
      View azure = ViewBindings.findChildViewById(rootView, id);
      if (azure == null) {
        break missingId;
      }
      id = R.id.gold;
      View gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }
      return new PopupTextToolStickyNoteBackgroundLayoutBinding((LinearLayout) rootView, yellow, orange, green, blue, red, violet, azure, gold);
    }
    // The id's full resource name joins the fixed prefix to form the message handed to
    // throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
