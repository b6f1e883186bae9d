/*
 * Holds typed references to the root FrameLayout of R.layout.f3, an EditText and a nested
 * FrameLayout. bind looks up R.id.U8 and then R.id.En, reporting the first missing ID by its
 * resource name. When both are found, it casts the root to FrameLayout.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class SignInAndUpRoundedDialogLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;
  
  public final EditText inputText;
  
  public final FrameLayout contentFrame;
  
  /**
   * bind sets this to the same object as rootView, so both names refer to one view.
   */
  public final FrameLayout rootFrame;
  
  public SignInAndUpRoundedDialogLayoutBinding(FrameLayout rootView, EditText inputText, FrameLayout contentFrame, FrameLayout rootFrame) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.contentFrame = contentFrame;
    this.rootFrame = rootFrame;
  }
  
  public static SignInAndUpRoundedDialogLayoutBinding bind(View view) {
    int i = R.id.U8;
    EditText editText = (EditText)ViewBindings.findChildViewById(view, i);
    if (editText != null) {
      i = R.id.En;
      FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, i);
      if (frameLayout != null) {
        // The root is used twice, as rootView and as rootFrame, and it must be a FrameLayout or
        // the cast throws ClassCastException.
        FrameLayout frameLayout1 = (FrameLayout)view;
        return new SignInAndUpRoundedDialogLayoutBinding(frameLayout1, editText, frameLayout, frameLayout1);
      } 
    } 
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    return null;
  }
  
  public static SignInAndUpRoundedDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it; attaching happens only through addView below,
    // which needs a non-null parent.
    View view = inflater.inflate(R.layout.f3, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
