/*
 * ButterKnife binding that looks up four views in a fragment's layout, casts each to its expected
 * type and stores it on a fragment field; unbind sets those fields back to null. Every lookup is
 * required, so construction throws, with a message naming the field, when an id is missing or the
 * view has the wrong type.
 */
package com.evnenor.tools.texttool.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;

public class FontsPageFragment_ViewBinding implements Unbinder {

  public FontsPageFragment target;

  public FontsPageFragment_ViewBinding(FontsPageFragment target, View source) {
    this.target = target;

    target.mFonts = Utils.castView(Utils.findRequiredView(source, R.id.fonts, "field 'mFonts'"), R.id.fonts, "field 'mFonts'", RecyclerView.class);
    target.mTextFonts = Utils.castView(Utils.findRequiredView(source, R.id.fonts_text, "field 'mTextFonts'"), R.id.fonts_text, "field 'mTextFonts'", TextView.class);
    target.mStandardFonts = Utils.castView(Utils.findRequiredView(source, R.id.standard_button, "field 'mStandardFonts'"), R.id.standard_button, "field 'mStandardFonts'", TextView.class);
    target.mSpecificFonts = Utils.castView(Utils.findRequiredView(source, R.id.specific_button, "field 'mSpecificFonts'"), R.id.specific_button, "field 'mSpecificFonts'", TextView.class);
  }

  @Override
  public void unbind() {
    FontsPageFragment target = this.target;
    // A second unbind call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mFonts = null;
    target.mTextFonts = null;
    target.mStandardFonts = null;
    target.mSpecificFonts = null;
  }
}
