/*
 * Binds the RecyclerView under the list id to the fragment's mOptions field as a required view.
 * Construction throws when that view is absent or of another type, and unbind clears the field.
 */
package com.evnenor.tools.texttool.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;

public class TextContextFragment_ViewBinding implements Unbinder {

  public TextContextFragment target;

  public TextContextFragment_ViewBinding(TextContextFragment target, View source) {
    this.target = target;

    target.mOptions = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'mOptions'"), R.id.list, "field 'mOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TextContextFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mOptions = null;
  }
}
