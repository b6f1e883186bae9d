/*
 * Holds typed references to the root ConstraintLayout of R.layout.i3, two buttons and two
 * TextViews. inflate builds the tree without attaching it, adds it to parent on request, and then
 * passes it to bind. bind checks R.id.o3, R.id.o6, R.id.vh and R.id.Wp in that order. The first ID
 * that is not found ends binding and is named in the report.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class SignInToJoinDialogLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  
  public final Button button;
  
  public final Button secondButton;
  
  public final TextView firstText;
  
  public final TextView secondText;
  
  /**
   * Parameters run button, firstText, secondText, secondButton, which matches the lookup order in
   * bind rather than the field order.
   */
  public SignInToJoinDialogLayoutBinding(ConstraintLayout rootView, Button button, TextView firstText, TextView secondText, Button secondButton) {
    this.rootView = rootView;
    this.button = button;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondButton = secondButton;
  }
  
  /**
   * Because i is set just before each lookup, a failure at R.id.vh after R.id.o3 and R.id.o6
   * succeed reports R.id.vh.
   */
  public static SignInToJoinDialogLayoutBinding bind(View view) {
    int i = R.id.o3;
    Button button1 = (Button)ViewBindings.findChildViewById(view, i);
    if (button1 != null) {
      i = R.id.o6;
      TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
      if (textView1 != null) {
        i = R.id.vh;
        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
        if (textView2 != null) {
          i = R.id.Wp;
          Button button2 = (Button)ViewBindings.findChildViewById(view, i);
          if (button2 != null)
            return new SignInToJoinDialogLayoutBinding((ConstraintLayout)view, button1, textView1, textView2, button2); 
        } 
      } 
    } 
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    return null;
  }
  
  public static SignInToJoinDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; a true attachToParent with a null parent fails
    // at addView.
    View view = inflater.inflate(R.layout.i3, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
