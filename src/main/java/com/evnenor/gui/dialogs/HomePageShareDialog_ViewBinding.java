/*
 * Binds the fragment_code_field EditText of a HomePageShareDialog into mCodeInputBox and nulls it
 * on unbind, which throws if called a second time.
 */
package com.evnenor.gui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

public class HomePageShareDialog_ViewBinding implements Unbinder {
  public HomePageShareDialog target;

  public HomePageShareDialog_ViewBinding(HomePageShareDialog target, View source) {
    this.target = target;

    // The join dialog's binding looks up the same id; each lookup searches only under its own
    // source view.
    target.mCodeInputBox = Utils.castView(Utils.findRequiredView(source, R.id.fragment_code_field, "field 'mCodeInputBox'"), R.id.fragment_code_field, "field 'mCodeInputBox'", EditText.class);
  }

  @Override
  public void unbind() {
    HomePageShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeInputBox = null;
  }
}
