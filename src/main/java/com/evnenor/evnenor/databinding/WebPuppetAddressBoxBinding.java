package com.evnenor.evnenor.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.views.NoImageEditText;

/**
 * Minimal binding exposing only its edit text root; the field starts null until assigned.
 */
public final class WebPuppetAddressBoxBinding implements ViewBinding {
  public NoImageEditText rootView;

  @Override
  @NonNull
  public NoImageEditText getRoot() {
    return rootView;
  }
}
