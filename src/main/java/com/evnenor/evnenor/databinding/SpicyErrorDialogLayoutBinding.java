/*
 * Holds typed references to the root ConstraintLayout of R.layout.C3, a Button, two TextViews and
 * an AppCompatImageView. inflate creates the tree without attaching it, adds it to parent when
 * asked, and then binds it. bind looks up R.id.L2, R.id.F6, R.id.n8 and R.id.Ot in turn. It stops
 * at the first one that is missing and reports its resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class SpicyErrorDialogLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  
  public final Button actionButton;
  
  public final TextView firstText;
  
  public final AppCompatImageView icon;
  
  public final TextView secondText;
  
  /**
   * Arguments follow the lookup order in bind: the L2 button, the F6 text, the n8 icon and the Ot
   * text.
   */
  public SpicyErrorDialogLayoutBinding(ConstraintLayout rootView, Button actionButton, TextView firstText, AppCompatImageView icon, TextView secondText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstText = firstText;
    this.icon = icon;
    this.secondText = secondText;
  }
  
  /**
   * i carries the ID being looked up, so if R.id.n8 is absent the message names R.id.n8 and
   * R.id.Ot is never looked up.
   */
  public static SpicyErrorDialogLayoutBinding bind(View view) {
    int i = R.id.L2;
    Button button = (Button)ViewBindings.findChildViewById(view, i);
    if (button != null) {
      i = R.id.F6;
      TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
      if (textView1 != null) {
        i = R.id.n8;
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
          i = R.id.Ot;
          TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
          // The root is cast to ConstraintLayout when the binding is built, so any other root type
          // throws ClassCastException.
          if (textView2 != null)
            return new SpicyErrorDialogLayoutBinding((ConstraintLayout)view, button, textView1, appCompatImageView, textView2); 
        } 
      } 
    } 
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    return null;
  }
  
  public static SpicyErrorDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it, so addView below is the only place it joins
    // parent, which must then be non-null.
    View view = inflater.inflate(R.layout.C3, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
