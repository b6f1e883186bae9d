/*
 * Holds typed references to the root ConstraintLayout of R.layout.c3, two buttons, a TextView and
 * an AppCompatImageView. bind looks up R.id.f4, R.id.Gk, R.id.gl and R.id.pm in that order. It
 * stops at the first one that is missing and reports its resource name. Both inflate overloads end
 * in bind, and the single-argument one never attaches the view to a parent.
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

public final class ShowQrCodeDialogLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  
  public final Button firstButton;
  
  public final Button secondButton;
  
  public final AppCompatImageView qrCodeImage;
  
  public final TextView messageText;
  
  /**
   * Argument order follows the lookup order in bind (f4, Gk, gl, pm), not the order in which the
   * fields are declared.
   */
  public ShowQrCodeDialogLayoutBinding(ConstraintLayout rootView, Button firstButton, TextView messageText, Button secondButton, AppCompatImageView qrCodeImage) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.messageText = messageText;
    this.secondButton = secondButton;
    this.qrCodeImage = qrCodeImage;
  }
  
  /**
   * i is reassigned before every lookup, so on failure it holds the missing ID; for example, if
   * the first three views are found but R.id.pm is not, the message names R.id.pm.
   */
  public static ShowQrCodeDialogLayoutBinding bind(View view) {
    int i = R.id.f4;
    Button button1 = (Button)ViewBindings.findChildViewById(view, i);
    if (button1 != null) {
      i = R.id.Gk;
      TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
      if (textView != null) {
        i = R.id.gl;
        Button button2 = (Button)ViewBindings.findChildViewById(view, i);
        if (button2 != null) {
          i = R.id.pm;
          AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
          if (appCompatImageView != null)
            return new ShowQrCodeDialogLayoutBinding((ConstraintLayout)view, button1, textView, button2, appCompatImageView); 
        } 
      } 
    } 
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    return null;
  }
  
  public static ShowQrCodeDialogLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is inflated without parent layout
    // parameters and is never added to any parent.
    return inflate(inflater, null, false);
  }
  
  public static ShowQrCodeDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.c3, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
