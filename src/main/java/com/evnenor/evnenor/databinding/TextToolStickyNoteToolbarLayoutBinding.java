/*
 * Wraps an inflated sticky-note text toolbar so callers reach eight child views through typed
 * final fields instead of repeated id lookups. Both inflate overloads end in bind, which checks
 * the ids one at a time in a fixed order and calls the private constructor only when all eight
 * were found. If one is absent, bind turns that id into a resource name and passes a message to
 * NullPointerStringThrower. The root itself must be a LinearLayout, since bind casts it without a
 * check.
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
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;
import com.evnenor.gui.views.TintableImageView;
import unnamed.NullPointerStringThrower;

/**
 * Binds text_tool_sticky_note_toolbar_layout.xml: its root and the views its callers use, each found by id.
 */
public final class TextToolStickyNoteToolbarLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout textToolToolbar;

  @NonNull
  public final ColorPickerButton textToolToolbarColorPicker;

  @NonNull
  public final TextView textToolToolbarFont;

  @NonNull
  public final TextView textToolToolbarFontSize;

  @NonNull
  public final TintableImageView changeBackground;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final TintableImageView textToolToolbarMore;

  @NonNull
  public final TintableImageView textToolToolbarAlignments;

  /**
   * Private, so every instance comes from bind, and only after each argument was found under its
   * id.
   */
  private TextToolStickyNoteToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout textToolToolbar, @NonNull ColorPickerButton textToolToolbarColorPicker, @NonNull TextView textToolToolbarFont, @NonNull TextView textToolToolbarFontSize, @NonNull TintableImageView changeBackground, @NonNull ImageView copy, @NonNull TintableImageView textToolToolbarMore, @NonNull TintableImageView textToolToolbarAlignments) {
    this.rootView = rootView;
    this.textToolToolbar = textToolToolbar;
    this.textToolToolbarColorPicker = textToolToolbarColorPicker;
    this.textToolToolbarFont = textToolToolbarFont;
    this.textToolToolbarFontSize = textToolToolbarFontSize;
    this.changeBackground = changeBackground;
    this.copy = copy;
    this.textToolToolbarMore = textToolToolbarMore;
    this.textToolToolbarAlignments = textToolToolbarAlignments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToolStickyNoteToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds the root without a parent's layout params and
    // does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToolStickyNoteToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, even with a parent; the parent only supplies
    // layout params, and attaching happens by hand below so bind gets the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.text_tool_sticky_note_toolbar_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToolStickyNoteToolbarLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are absent the earliest one is
      // reported; with both copy and text_tool_toolbar_more missing, the message names copy.
      id = R.id.text_tool_toolbar;
      LinearLayout textToolToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbar == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_color_picker;
      ColorPickerButton textToolToolbarColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarColorPicker == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_font;
      TextView textToolToolbarFont = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarFont == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_font_size;
      TextView textToolToolbarFontSize = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarFontSize == null) {
        break missingId;
      }
      id = R.id.change_background;
      TintableImageView changeBackground = ViewBindings.findChildViewById(rootView, id);
      if (changeBackground == null) {
        break missingId;
      }
      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_more;
      TintableImageView textToolToolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarMore == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_alignments;
      TintableImageView textToolToolbarAlignments = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarAlignments == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new TextToolStickyNoteToolbarLayoutBinding((LinearLayout) rootView, textToolToolbar, textToolToolbarColorPicker, textToolToolbarFont, textToolToolbarFontSize, changeBackground, copy, textToolToolbarMore, textToolToolbarAlignments);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/copy rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
