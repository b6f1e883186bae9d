/*
 * Holds a RadioButton root in a public, non-final field that no code here sets; getRoot returns it
 * as is.
 */
package com.evnenor.evnenor.databinding;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SurveyAnswerItemBinding implements ViewBinding {
  public RadioButton rootView;

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }
}
