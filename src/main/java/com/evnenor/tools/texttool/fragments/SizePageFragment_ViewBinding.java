/*
 * Binds the RecyclerView under font_sizes, the same id FormattingOptionsPageFragment uses, to
 * mSizes. A missing view throws in the constructor.
 */
package com.evnenor.tools.texttool.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;

public class SizePageFragment_ViewBinding implements Unbinder {

  public SizePageFragment target;

  public SizePageFragment_ViewBinding(SizePageFragment target, View source) {
    this.target = target;

    target.mSizes = Utils.castView(Utils.findRequiredView(source, R.id.font_sizes, "field 'mSizes'"), R.id.font_sizes, "field 'mSizes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SizePageFragment target = this.target;
    // unbind may run only once; a null target marks it done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mSizes = null;
  }
}
