/*
 * Binds the TextView under border_button to mStroke on the color picker page. The constructor
 * fails if that view is absent or not a TextView, and unbind sets the field back to null.
 */
package com.evnenor.tools.texttool.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;

public class TextToolColorPickerMainPage_ViewBinding implements Unbinder {

  public TextToolColorPickerMainPage target;

  public TextToolColorPickerMainPage_ViewBinding(TextToolColorPickerMainPage target, View source) {
    this.target = target;

    target.mStroke = Utils.castView(Utils.findRequiredView(source, R.id.border_button, "field 'mStroke'"), R.id.border_button, "field 'mStroke'", TextView.class);
  }

  @Override
  public void unbind() {
    TextToolColorPickerMainPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any further unbind call now throws.
    this.target = null;

    target.mStroke = null;
  }
}
