/*
 * Holds typed references to the root ConstraintLayout of R.layout.M2 and seven of its child views.
 * inflate builds the view tree without attaching it, adds it to parent when asked, and then passes
 * it to bind. bind looks up R.id.r2, R2, l3, f6, Na, Nh and Uv in that order. It stops at the
 * first one that is missing and reports that ID by its resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class RemoveRecordingsLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  
  public final Button firstButton;
  
  public final Button secondButton;
  
  public final TextView firstText;
  
  public final Button thirdButton;
  
  public final ImageView image;
  
  public final LinearLayout container;
  
  public final TextView secondText;
  
  /**
   * Arguments follow the lookup order in bind rather than the field order, so firstText and
   * container come before the buttons.
   */
  public RemoveRecordingsLayoutBinding(ConstraintLayout rootView, TextView firstText, LinearLayout container, Button firstButton, Button secondButton, TextView secondText, Button thirdButton, ImageView image) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.container = container;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.secondText = secondText;
    this.thirdButton = thirdButton;
    this.image = image;
  }
  
  /**
   * i is reassigned just before each lookup, so after a failed lookup it still holds the missing
   * ID; if R.id.r2 is found but R.id.R2 is not, the message names R.id.R2.
   */
  public static RemoveRecordingsLayoutBinding bind(View view) {
    int i = R.id.r2;
    TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
    if (textView1 != null) {
      i = R.id.R2;
      LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, i);
      if (linearLayout != null) {
        i = R.id.l3;
        Button button1 = (Button)ViewBindings.findChildViewById(view, i);
        if (button1 != null) {
          i = R.id.f6;
          Button button2 = (Button)ViewBindings.findChildViewById(view, i);
          if (button2 != null) {
            i = R.id.Na;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
              i = R.id.Nh;
              Button button3 = (Button)ViewBindings.findChildViewById(view, i);
              if (button3 != null) {
                i = R.id.Uv;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
                // The root itself is cast to ConstraintLayout when the binding is built, so any
                // other root type throws ClassCastException.
                if (imageView != null)
                  return new RemoveRecordingsLayoutBinding((ConstraintLayout)view, textView1, linearLayout, button1, button2, textView2, button3, imageView); 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only after a lookup returned null; if this call returns normally, bind yields null.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    return null;
  }
  
  public static RemoveRecordingsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view, so it is
    // added at most once; a null parent with attachToParent true fails at addView.
    View view = inflater.inflate(R.layout.M2, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
