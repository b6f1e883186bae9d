/*
 * Holds typed references to the root ConstraintLayout of R.layout.P2, two buttons and a
 * LinearLayout. inflate builds the tree without attaching it, adds it to parent only when asked,
 * and then calls bind. bind finds R.id.O6, R.id.gn and R.id.Qt in that order. A lookup that
 * returns null ends the chain, and the missing ID is reported by its resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class RestoreOrDiscardProjectDialogLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  
  public final Button firstButton;
  
  public final Button secondButton;
  
  public final LinearLayout container;
  
  public RestoreOrDiscardProjectDialogLayoutBinding(ConstraintLayout rootView, Button firstButton, Button secondButton, LinearLayout container) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.container = container;
  }
  
  /**
   * i is set before each lookup, so if R.id.O6 is found and R.id.gn is absent, the report names
   * R.id.gn and R.id.Qt is never looked up.
   */
  public static RestoreOrDiscardProjectDialogLayoutBinding bind(View view) {
    int i = R.id.O6;
    Button button1 = (Button)ViewBindings.findChildViewById(view, i);
    if (button1 != null) {
      i = R.id.gn;
      Button button2 = (Button)ViewBindings.findChildViewById(view, i);
      if (button2 != null) {
        i = R.id.Qt;
        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, i);
        if (linearLayout != null)
          return new RestoreOrDiscardProjectDialogLayoutBinding((ConstraintLayout)view, button1, button2, linearLayout); 
      } 
    } 
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    return null;
  }
  
  public static RestoreOrDiscardProjectDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it and is added through addView only when
    // attachToParent is true; parent must then be non-null.
    View view = inflater.inflate(R.layout.P2, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
