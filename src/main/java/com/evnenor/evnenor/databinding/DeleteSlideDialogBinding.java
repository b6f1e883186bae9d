/*
 * Binds the R.layout.c0 dialog layout, whose root is a ConstraintLayout, to two buttons, an image
 * and a text view held in final fields. inflate creates the tree and optionally attaches it. bind
 * looks up the four children under J2, K2, Eb and Un in that order and builds the binding only
 * when all four are present.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class DeleteSlideDialogBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final Button cancelButton;

   public final Button confirmButton;

   public final ImageView iconImage;

   public final TextView messageText;

   public DeleteSlideDialogBinding(ConstraintLayout rootView,
       Button cancelButton, Button confirmButton, ImageView iconImage,
       TextView messageText) {
     this.rootView = rootView;
     this.cancelButton = cancelButton;
     this.confirmButton = confirmButton;
     this.iconImage = iconImage;
     this.messageText = messageText;
   }

   @Override
   public ConstraintLayout getRoot() {
     return rootView;
   }

   public static DeleteSlideDialogBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // Inflating with false makes bind receive the new ConstraintLayout, not the parent; parent
     // must be non-null when attachToParent is true.
     View root = inflater.inflate(R.layout.c0, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static DeleteSlideDialogBinding bind(View rootView) {
     // A missing required view breaks out of the block with its ID left in id.
     int id;
     // Example: with J2 and K2 found but Eb absent, the break leaves id as R.id.Eb, and Un is
     // never searched.
     missingId: {
       id = R.id.J2;
       Button cancelButton = ViewBindings.findChildViewById(rootView, id);
       if (cancelButton == null) {
         break missingId;
       }

       id = R.id.K2;
       Button confirmButton = ViewBindings.findChildViewById(rootView, id);
       if (confirmButton == null) {
         break missingId;
       }

       id = R.id.Eb;
       ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = R.id.Un;
       TextView messageText = ViewBindings.findChildViewById(rootView, id);
       if (messageText == null) {
         break missingId;
       }

       // A root of any other type throws ClassCastException here, before any binding exists.
       return new DeleteSlideDialogBinding((ConstraintLayout) rootView, cancelButton,
           confirmButton, iconImage, messageText);
     }
     // getResourceName turns id into its name for the message; null comes back only if
     // throwNullPointer returns.
     NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
     return null;
   }
}
