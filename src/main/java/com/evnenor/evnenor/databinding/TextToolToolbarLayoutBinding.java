/*
 * Wraps the full text-tool toolbar layout and exposes its LinearLayout root and thirty child views
 * as final fields. inflate builds the view tree and hands it to bind, which looks up each id in a
 * fixed order and calls the constructor only when none is missing. Otherwise the first absent id
 * is turned into a resource name and passed in a message to NullPointerStringThrower. The
 * constructor takes the views in the same order bind looks them up. Most parameters share a static
 * type with their neighbours, so an argument swapped in the return statement would still compile.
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
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;
import com.evnenor.gui.views.TintableImageView;
import unnamed.NullPointerStringThrower;

/**
 * Binds text_tool_toolbar_layout.xml: its root and the views its callers use, each found by id.
 */
public final class TextToolToolbarLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this exact object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Checked first in bind, so when it is absent the error names text_tool_toolbar_more whatever
   * other views are also missing.
   */
  @NonNull
  public final TintableImageView textToolToolbarMore;

  /**
   * One of three ColorPickerButton parameters, with c and d, so the compiler cannot catch these
   * being passed in each other's constructor slots.
   */
  @NonNull
  public final ColorPickerButton textToolToolbarColorPicker;

  @NonNull
  public final TextView textToolToolbarFont;

  @NonNull
  public final TextView textToolToolbarFontSize;

  @NonNull
  public final TintableImageView textToolToolbarAlignments;

  /**
   * Found under text_tool_toolbar_border_increment_size, and the next field under the separate
   * text_tool_toolbar_border_decrement_size id. Both are TintableImageView, so swapping their
   * arguments compiles.
   */
  @NonNull
  public final TintableImageView textToolToolbarBorderIncrementSize;

  @NonNull
  public final TintableImageView textToolToolbarBorderDecrementSize;

  @NonNull
  public final TintableImageView textToolToolbarBorder;

  /**
   * The four alignment views and the alignments button are distinct ids, all TintableImageView,
   * and bind requires every one to be present.
   */
  @NonNull
  public final TintableImageView textToolToolbarAlignLeft;

  @NonNull
  public final TintableImageView textToolToolbarAlignCenter;

  @NonNull
  public final TintableImageView textToolToolbarAlignRight;

  @NonNull
  public final TintableImageView textToolToolbarJustified;

  @NonNull
  public final TintableImageView textToolToolbarSuperscript;

  @NonNull
  public final TintableImageView textToolToolbarSubscript;

  @NonNull
  public final TintableImageView textToolToolbarBold;

  @NonNull
  public final TintableImageView textToolToolbarItalic;

  /**
   * Typed TextView, unlike the bold and italic entries, which are TintableImageView. The generic
   * lookup is cast on assignment, so a layout putting this id on a view that is not a TextView
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView textToolToolbarUnderline;

  @NonNull
  public final TextView textToolToolbarStrike;

  @NonNull
  public final ColorPickerButton c;

  @NonNull
  public final ColorPickerButton d;

  @NonNull
  public final TintableImageView b;

  @NonNull
  public final TintableImageView l;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView j;

  @NonNull
  public final TintableImageView h;

  @NonNull
  public final TintableImageView i;

  @NonNull
  public final TintableImageView g;

  @NonNull
  public final TintableImageView f;

  @NonNull
  public final LinearLayout e;

  /**
   * Looked up last in bind, so it is reported missing only when all twenty-nine views checked
   * before it were found.
   */
  @NonNull
  public final LinearLayout textToolToolbar;

  /**
   * Private and positional: the thirty-one arguments must arrive in this exact order, matching the
   * return statement in bind.
   */
  private TextToolToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TintableImageView textToolToolbarMore, @NonNull ColorPickerButton textToolToolbarColorPicker, @NonNull TextView textToolToolbarFont, @NonNull TextView textToolToolbarFontSize, @NonNull TintableImageView textToolToolbarAlignments, @NonNull TintableImageView textToolToolbarBorderIncrementSize, @NonNull TintableImageView textToolToolbarBorderDecrementSize, @NonNull TintableImageView textToolToolbarBorder, @NonNull TintableImageView textToolToolbarAlignLeft, @NonNull TintableImageView textToolToolbarAlignCenter, @NonNull TintableImageView textToolToolbarAlignRight, @NonNull TintableImageView textToolToolbarJustified, @NonNull TintableImageView textToolToolbarSuperscript, @NonNull TintableImageView textToolToolbarSubscript, @NonNull TintableImageView textToolToolbarBold, @NonNull TintableImageView textToolToolbarItalic, @NonNull TextView textToolToolbarUnderline, @NonNull TextView textToolToolbarStrike, @NonNull ColorPickerButton c, @NonNull ColorPickerButton d, @NonNull TintableImageView b, @NonNull TintableImageView l, @NonNull TextView k, @NonNull TextView j, @NonNull TintableImageView h, @NonNull TintableImageView i, @NonNull TintableImageView g, @NonNull TintableImageView f, @NonNull LinearLayout e, @NonNull LinearLayout textToolToolbar) {
    this.rootView = rootView;
    this.textToolToolbarMore = textToolToolbarMore;
    this.textToolToolbarColorPicker = textToolToolbarColorPicker;
    this.textToolToolbarFont = textToolToolbarFont;
    this.textToolToolbarFontSize = textToolToolbarFontSize;
    this.textToolToolbarAlignments = textToolToolbarAlignments;
    this.textToolToolbarBorderIncrementSize = textToolToolbarBorderIncrementSize;
    this.textToolToolbarBorderDecrementSize = textToolToolbarBorderDecrementSize;
    this.textToolToolbarBorder = textToolToolbarBorder;
    this.textToolToolbarAlignLeft = textToolToolbarAlignLeft;
    this.textToolToolbarAlignCenter = textToolToolbarAlignCenter;
    this.textToolToolbarAlignRight = textToolToolbarAlignRight;
    this.textToolToolbarJustified = textToolToolbarJustified;
    this.textToolToolbarSuperscript = textToolToolbarSuperscript;
    this.textToolToolbarSubscript = textToolToolbarSubscript;
    this.textToolToolbarBold = textToolToolbarBold;
    this.textToolToolbarItalic = textToolToolbarItalic;
    this.textToolToolbarUnderline = textToolToolbarUnderline;
    this.textToolToolbarStrike = textToolToolbarStrike;
    this.c = c;
    this.d = d;
    this.b = b;
    this.l = l;
    this.k = k;
    this.j = j;
    this.h = h;
    this.i = i;
    this.g = g;
    this.f = f;
    this.e = e;
    this.textToolToolbar = textToolToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToolToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToolToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, only supplies layout
    // params, and attaching is done by hand so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.text_tool_toolbar_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToolToolbarLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If both text_tool_toolbar_bold and
      // text_tool_toolbar_more are missing, the message names text_tool_toolbar_more, because it
      // is checked first.
      id = R.id.text_tool_toolbar_more;
      TintableImageView textToolToolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarMore == null) {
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
      id = R.id.text_tool_toolbar_alignments;
      TintableImageView textToolToolbarAlignments = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarAlignments == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_border_increment_size;
      TintableImageView textToolToolbarBorderIncrementSize = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarBorderIncrementSize == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_border_decrement_size;
      TintableImageView textToolToolbarBorderDecrementSize = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarBorderDecrementSize == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_border;
      TintableImageView textToolToolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarBorder == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_align_left;
      TintableImageView textToolToolbarAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarAlignLeft == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_align_center;
      TintableImageView textToolToolbarAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarAlignCenter == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_align_right;
      TintableImageView textToolToolbarAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarAlignRight == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_justified;
      TintableImageView textToolToolbarJustified = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarJustified == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_superscript;
      TintableImageView textToolToolbarSuperscript = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarSuperscript == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_subscript;
      TintableImageView textToolToolbarSubscript = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarSubscript == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_bold;
      TintableImageView textToolToolbarBold = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarBold == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_italic;
      TintableImageView textToolToolbarItalic = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarItalic == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_underline;
      TextView textToolToolbarUnderline = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarUnderline == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar_strike;
      TextView textToolToolbarStrike = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbarStrike == null) {
        break missingId;
      }
      // From here to e, the one-letter ids are checked after every named one, so a missing named
      // view is always reported ahead of them.
      id = R.id.c;
      ColorPickerButton c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.d;
      ColorPickerButton d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.b;
      TintableImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.l;
      TintableImageView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }
      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }
      id = R.id.h;
      TintableImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      id = R.id.i;
      TintableImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      id = R.id.g;
      TintableImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      id = R.id.f;
      TintableImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.e;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.text_tool_toolbar;
      // The toolbar container is the last required id; reaching the return below means all thirty
      // lookups returned non-null.
      LinearLayout textToolToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbar == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new TextToolToolbarLayoutBinding((LinearLayout) rootView, textToolToolbarMore, textToolToolbarColorPicker, textToolToolbarFont, textToolToolbarFontSize, textToolToolbarAlignments, textToolToolbarBorderIncrementSize, textToolToolbarBorderDecrementSize, textToolToolbarBorder, textToolToolbarAlignLeft, textToolToolbarAlignCenter, textToolToolbarAlignRight, textToolToolbarJustified, textToolToolbarSuperscript, textToolToolbarSubscript, textToolToolbarBold, textToolToolbarItalic, textToolToolbarUnderline, textToolToolbarStrike, c, d, b, l, k, j, h, i, g, f, e, textToolToolbar);
    }
    // getResourceName gives package:type/entry, so the message carries a readable name such as
    // id/text_tool_toolbar_bold rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
