/*
 * Binds the single RecyclerView under the font_sizes id to the fragment's mFontSizes field and
 * clears it again in unbind. The lookup is required, so a missing or mistyped view throws during
 * construction.
 */
package com.evnenor.tools.texttool.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;

public class FormattingOptionsPageFragment_ViewBinding implements Unbinder {

  public FormattingOptionsPageFragment target;

  public FormattingOptionsPageFragment_ViewBinding(FormattingOptionsPageFragment target, View source) {
    this.target = target;

    target.mFontSizes = Utils.castView(Utils.findRequiredView(source, R.id.font_sizes, "field 'mFontSizes'"), R.id.font_sizes, "field 'mFontSizes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FormattingOptionsPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the field, so a repeated unbind fails fast.
    this.target = null;

    target.mFontSizes = null;
  }
}
