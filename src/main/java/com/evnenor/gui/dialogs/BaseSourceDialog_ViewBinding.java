/*
 * Binds the go-back TextView of a BaseSourceDialog and loads the full-screen caption for that
 * button from string resources. unbind clears only the view field.
 */
package com.evnenor.gui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public class BaseSourceDialog_ViewBinding implements Unbinder {
  public BaseSourceDialog target;

  public BaseSourceDialog_ViewBinding(BaseSourceDialog target, View source) {
    this.target = target;

    target.mGoBackButton = Utils.castView(Utils.findRequiredView(source, R.id.base_source_all_sources, "field 'mGoBackButton'"), R.id.base_source_all_sources, "field 'mGoBackButton'", TextView.class);

    Context context = source.getContext();
    // Read once at bind time through the source view's context. unbind leaves this string on the
    // dialog and nulls only mGoBackButton.
    target.mGoBackButtonCaptionFullscreen = context.getResources().getString(R.string.popup_exportproject_all_sources);
  }

  @Override
  public void unbind() {
    BaseSourceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoBackButton = null;
  }
}
