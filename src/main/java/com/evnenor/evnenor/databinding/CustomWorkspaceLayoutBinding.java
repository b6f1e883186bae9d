/*
 * Holds direct references to the views of one inflated layout whose root is a ScrollView, so
 * callers reach its switches, labels, containers, icons and dividers without repeated lookups.
 * inflate builds the view tree from R.layout.X, optionally adds it to a parent, then hands it to
 * bind. bind looks up each child by resource ID in a fixed order and, only when all 41 children
 * are found, passes them with the root to the constructor. The fields are final and set once, so a
 * binding keeps pointing at the views it was made from even if the tree changes later.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;

import unnamed.NullPointerStringThrower;

public final class CustomWorkspaceLayoutBinding implements ViewBinding {
   /**
    * Root of the inflated layout; bind casts the view it is given to ScrollView, so the layout's
    * root must be one.
    */
   public final ScrollView rootView;

   /**
    * Looked up under R.id.q4, the first ID bind checks, so a layout missing it fails before any
    * other lookup.
    */
   public final CustomSwitchWidget firstSwitch;

   /**
    * Looked up under R.id.t4; the view found there must be a TextView or a subclass.
    */
   public final TextView firstLabel;

   /**
    * Looked up under R.id.u4.
    */
   public final LinearLayout firstContainer;

   /**
    * Looked up under lower-case R.id.v4, a different resource from the upper-case R.id.V4 used
    * next.
    */
   public final View firstDivider;

   /**
    * Looked up under upper-case R.id.V4; resource IDs are case-sensitive, so this is not the same
    * view as firstDivider.
    */
   public final CustomSwitchWidget secondSwitch;

   /**
    * Looked up under R.id.e6.
    */
   public final CustomSwitchWidget thirdSwitch;

   /**
    * Looked up under R.id.B7.
    */
   public final LinearLayout secondContainer;

   /**
    * Looked up under R.id.C7, checked right after secondContainer.
    */
   public final View secondDivider;

   /**
    * Looked up under R.id.Ji, which is a different ID from R.id.Jm used for sixthSwitch.
    */
   public final TextView secondLabel;

   /**
    * Looked up under R.id.Nk.
    */
   public final LinearLayout thirdContainer;

   /**
    * Looked up under R.id.Ok; the view there must be an AppCompatImageView or a subclass.
    */
   public final AppCompatImageView thirdIcon;

   /**
    * Looked up under R.id.Pk.
    */
   public final LinearLayout fourthContainer;

   /**
    * Looked up under R.id.Qk.
    */
   public final AppCompatImageView fourthIcon;

   /**
    * Looked up under R.id.Rk.
    */
   public final LinearLayout fifthContainer;

   /**
    * Looked up under R.id.Sk.
    */
   public final AppCompatImageView fifthIcon;

   /**
    * Looked up under R.id.Nm.
    */
   public final TextView fifthLabel;

   /**
    * Looked up under R.id.Om.
    */
   public final LinearLayout sixthContainer;

   /**
    * Looked up under R.id.Pm.
    */
   public final View dividerOne;

   /**
    * Looked up under R.id.Qm.
    */
   public final View dividerTwo;

   /**
    * Looked up under R.id.Jm, checked after Qm, so the field order follows the lookup order rather
    * than the ID order.
    */
   public final CustomSwitchWidget sixthSwitch;

   /**
    * Looked up under R.id.qo.
    */
   public final LinearLayout seventhContainer;

   /**
    * Looked up under R.id.ro.
    */
   public final CustomSwitchWidget seventhSwitch;

   /**
    * Looked up under R.id.so.
    */
   public final LinearLayout eighthContainer;

   /**
    * Looked up under R.id.to.
    */
   public final CustomSwitchWidget eighthSwitch;

   /**
    * Looked up under R.id.uo.
    */
   public final LinearLayout ninthContainer;

   /**
    * Looked up under R.id.vo.
    */
   public final CustomSwitchWidget ninthSwitch;

   /**
    * Looked up under R.id.wo.
    */
   public final CustomSwitchWidget tenthSwitch;

   /**
    * Looked up under R.id.tq.
    */
   public final View dividerThree;

   /**
    * Looked up under R.id.kq, after tq.
    */
   public final CustomSwitchWidget eleventhSwitch;

   /**
    * Looked up under R.id.Ar.
    */
   public final CustomSwitchWidget twelfthSwitch;

   /**
    * Looked up under R.id.Br.
    */
   public final CustomSwitchWidget thirteenthSwitch;

   /**
    * Looked up under R.id.Cr.
    */
   public final CustomSwitchWidget fourteenthSwitch;

   /**
    * Looked up under R.id.Dr.
    */
   public final CustomSwitchWidget fifteenthSwitch;

   /**
    * Looked up under R.id.Er.
    */
   public final CustomSwitchWidget sixteenthSwitch;

   /**
    * Looked up under R.id.Fr.
    */
   public final CustomSwitchWidget seventeenthSwitch;

   /**
    * Looked up under R.id.Gr.
    */
   public final CustomSwitchWidget eighteenthSwitch;

   /**
    * Looked up under R.id.Hr.
    */
   public final CustomSwitchWidget nineteenthSwitch;

   /**
    * Looked up under R.id.Ir.
    */
   public final CustomSwitchWidget twentiethSwitch;

   /**
    * Looked up under R.id.Jr.
    */
   public final CustomSwitchWidget twentyFirstSwitch;

   /**
    * Looked up under R.id.Kr.
    */
   public final CustomSwitchWidget twentySecondSwitch;

   /**
    * Looked up under R.id.Lr, the last required lookup; once it is found, bind goes straight to
    * construction.
    */
   public final CustomSwitchWidget twentyThirdSwitch;

   /**
    * Stores the given references without any checks, so a caller other than bind could pass nulls;
    * bind passes only views it has found.
    */
   public CustomWorkspaceLayoutBinding(ScrollView rootView,
       CustomSwitchWidget firstSwitch, TextView firstLabel, LinearLayout firstContainer,
       View firstDivider, CustomSwitchWidget secondSwitch, CustomSwitchWidget thirdSwitch,
       LinearLayout secondContainer, View secondDivider, TextView secondLabel,
       LinearLayout thirdContainer, AppCompatImageView thirdIcon, LinearLayout fourthContainer,
       AppCompatImageView fourthIcon, LinearLayout fifthContainer, AppCompatImageView fifthIcon,
       TextView fifthLabel, LinearLayout sixthContainer, View dividerOne, View dividerTwo,
       CustomSwitchWidget sixthSwitch, LinearLayout seventhContainer,
       CustomSwitchWidget seventhSwitch, LinearLayout eighthContainer,
       CustomSwitchWidget eighthSwitch, LinearLayout ninthContainer,
       CustomSwitchWidget ninthSwitch, CustomSwitchWidget tenthSwitch, View dividerThree,
       CustomSwitchWidget eleventhSwitch, CustomSwitchWidget twelfthSwitch,
       CustomSwitchWidget thirteenthSwitch, CustomSwitchWidget fourteenthSwitch,
       CustomSwitchWidget fifteenthSwitch, CustomSwitchWidget sixteenthSwitch,
       CustomSwitchWidget seventeenthSwitch, CustomSwitchWidget eighteenthSwitch,
       CustomSwitchWidget nineteenthSwitch, CustomSwitchWidget twentiethSwitch,
       CustomSwitchWidget twentyFirstSwitch, CustomSwitchWidget twentySecondSwitch,
       CustomSwitchWidget twentyThirdSwitch) {
     // The parameter order must match the argument list in bind exactly, because most parameters
     // share a type and a swap would still compile.
     this.rootView = rootView;
     this.firstSwitch = firstSwitch;
     this.firstLabel = firstLabel;
     this.firstContainer = firstContainer;
     this.firstDivider = firstDivider;
     this.secondSwitch = secondSwitch;
     this.thirdSwitch = thirdSwitch;
     this.secondContainer = secondContainer;
     this.secondDivider = secondDivider;
     this.secondLabel = secondLabel;
     this.thirdContainer = thirdContainer;
     this.thirdIcon = thirdIcon;
     this.fourthContainer = fourthContainer;
     this.fourthIcon = fourthIcon;
     this.fifthContainer = fifthContainer;
     this.fifthIcon = fifthIcon;
     this.fifthLabel = fifthLabel;
     this.sixthContainer = sixthContainer;
     this.dividerOne = dividerOne;
     this.dividerTwo = dividerTwo;
     this.sixthSwitch = sixthSwitch;
     this.seventhContainer = seventhContainer;
     this.seventhSwitch = seventhSwitch;
     this.eighthContainer = eighthContainer;
     this.eighthSwitch = eighthSwitch;
     this.ninthContainer = ninthContainer;
     this.ninthSwitch = ninthSwitch;
     this.tenthSwitch = tenthSwitch;
     this.dividerThree = dividerThree;
     this.eleventhSwitch = eleventhSwitch;
     this.twelfthSwitch = twelfthSwitch;
     this.thirteenthSwitch = thirteenthSwitch;
     this.fourteenthSwitch = fourteenthSwitch;
     this.fifteenthSwitch = fifteenthSwitch;
     this.sixteenthSwitch = sixteenthSwitch;
     this.seventeenthSwitch = seventeenthSwitch;
     this.eighteenthSwitch = eighteenthSwitch;
     this.nineteenthSwitch = nineteenthSwitch;
     this.twentiethSwitch = twentiethSwitch;
     this.twentyFirstSwitch = twentyFirstSwitch;
     this.twentySecondSwitch = twentySecondSwitch;
     this.twentyThirdSwitch = twentyThirdSwitch;
   }

   /**
    * Returns the ScrollView that bind cast from the view it was given, not a freshly looked-up
    * view.
    */
   @Override
   public ScrollView getRoot() {
     return rootView;
   }

   /**
    * Inflation and attaching are separate steps so the binding always wraps the inflated root and
    * not the parent.
    */
   public static CustomWorkspaceLayoutBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // With false, LayoutInflater returns the inflated view itself; with true it would return the
     // parent, and bind would then search the wrong tree.
     View root = inflater.inflate(R.layout.X, parent, false);
     // When attachToParent is true, parent must be non-null or addView fails with a
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Works on any already-inflated tree, for example one built by inflate or set as a screen's
    * content, as long as the root is a ScrollView and every required ID is present below it.
    */
   public static CustomWorkspaceLayoutBinding bind(View rootView) {
     // A missing required view breaks out of the block with its ID left in id.
     int id;
     // Example: if q4, t4 and u4 are found but v4 is absent, the break leaves id as R.id.v4, and
     // V4 and every later ID are never searched.
     missingId: {
       id = R.id.q4;
       // findChildViewById is generic, so if a view of another class sits under this ID, the
       // assignment throws ClassCastException instead of taking the missing-view path.
       CustomSwitchWidget firstSwitch = ViewBindings.findChildViewById(rootView, id);
       if (firstSwitch == null) {
         break missingId;
       }

       id = R.id.t4;
       TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
       if (firstLabel == null) {
         break missingId;
       }

       id = R.id.u4;
       LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
       if (firstContainer == null) {
         break missingId;
       }

       id = R.id.v4;
       View firstDivider = ViewBindings.findChildViewById(rootView, id);
       if (firstDivider == null) {
         break missingId;
       }

       id = R.id.V4;
       CustomSwitchWidget secondSwitch = ViewBindings.findChildViewById(rootView, id);
       if (secondSwitch == null) {
         break missingId;
       }

       id = R.id.e6;
       CustomSwitchWidget thirdSwitch = ViewBindings.findChildViewById(rootView, id);
       if (thirdSwitch == null) {
         break missingId;
       }

       id = R.id.B7;
       LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
       if (secondContainer == null) {
         break missingId;
       }

       id = R.id.C7;
       View secondDivider = ViewBindings.findChildViewById(rootView, id);
       if (secondDivider == null) {
         break missingId;
       }

       id = R.id.Ji;
       TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
       if (secondLabel == null) {
         break missingId;
       }

       id = R.id.Nk;
       LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
       if (thirdContainer == null) {
         break missingId;
       }

       id = R.id.Ok;
       AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
       if (thirdIcon == null) {
         break missingId;
       }

       id = R.id.Pk;
       LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
       if (fourthContainer == null) {
         break missingId;
       }

       id = R.id.Qk;
       AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
       if (fourthIcon == null) {
         break missingId;
       }

       id = R.id.Rk;
       LinearLayout fifthContainer = ViewBindings.findChildViewById(rootView, id);
       if (fifthContainer == null) {
         break missingId;
       }

       id = R.id.Sk;
       AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
       if (fifthIcon == null) {
         break missingId;
       }

       id = R.id.Nm;
       TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
       if (fifthLabel == null) {
         break missingId;
       }

       id = R.id.Om;
       LinearLayout sixthContainer = ViewBindings.findChildViewById(rootView, id);
       if (sixthContainer == null) {
         break missingId;
       }

       id = R.id.Pm;
       View dividerOne = ViewBindings.findChildViewById(rootView, id);
       if (dividerOne == null) {
         break missingId;
       }

       id = R.id.Qm;
       View dividerTwo = ViewBindings.findChildViewById(rootView, id);
       if (dividerTwo == null) {
         break missingId;
       }

       id = R.id.Jm;
       CustomSwitchWidget sixthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (sixthSwitch == null) {
         break missingId;
       }

       id = R.id.qo;
       LinearLayout seventhContainer = ViewBindings.findChildViewById(rootView, id);
       if (seventhContainer == null) {
         break missingId;
       }

       id = R.id.ro;
       CustomSwitchWidget seventhSwitch = ViewBindings.findChildViewById(rootView, id);
       if (seventhSwitch == null) {
         break missingId;
       }

       id = R.id.so;
       LinearLayout eighthContainer = ViewBindings.findChildViewById(rootView, id);
       if (eighthContainer == null) {
         break missingId;
       }

       id = R.id.to;
       CustomSwitchWidget eighthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (eighthSwitch == null) {
         break missingId;
       }

       id = R.id.uo;
       LinearLayout ninthContainer = ViewBindings.findChildViewById(rootView, id);
       if (ninthContainer == null) {
         break missingId;
       }

       id = R.id.vo;
       CustomSwitchWidget ninthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (ninthSwitch == null) {
         break missingId;
       }

       id = R.id.wo;
       CustomSwitchWidget tenthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (tenthSwitch == null) {
         break missingId;
       }

       id = R.id.tq;
       View dividerThree = ViewBindings.findChildViewById(rootView, id);
       if (dividerThree == null) {
         break missingId;
       }

       id = R.id.kq;
       CustomSwitchWidget eleventhSwitch = ViewBindings.findChildViewById(rootView, id);
       if (eleventhSwitch == null) {
         break missingId;
       }

       id = R.id.Ar;
       CustomSwitchWidget twelfthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (twelfthSwitch == null) {
         break missingId;
       }

       id = R.id.Br;
       CustomSwitchWidget thirteenthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (thirteenthSwitch == null) {
         break missingId;
       }

       id = R.id.Cr;
       CustomSwitchWidget fourteenthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (fourteenthSwitch == null) {
         break missingId;
       }

       id = R.id.Dr;
       CustomSwitchWidget fifteenthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (fifteenthSwitch == null) {
         break missingId;
       }

       id = R.id.Er;
       CustomSwitchWidget sixteenthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (sixteenthSwitch == null) {
         break missingId;
       }

       id = R.id.Fr;
       CustomSwitchWidget seventeenthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (seventeenthSwitch == null) {
         break missingId;
       }

       id = R.id.Gr;
       CustomSwitchWidget eighteenthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (eighteenthSwitch == null) {
         break missingId;
       }

       id = R.id.Hr;
       CustomSwitchWidget nineteenthSwitch = ViewBindings.findChildViewById(rootView, id);
       if (nineteenthSwitch == null) {
         break missingId;
       }

       id = R.id.Ir;
       CustomSwitchWidget twentiethSwitch = ViewBindings.findChildViewById(rootView, id);
       if (twentiethSwitch == null) {
         break missingId;
       }

       id = R.id.Jr;
       CustomSwitchWidget twentyFirstSwitch = ViewBindings.findChildViewById(rootView, id);
       if (twentyFirstSwitch == null) {
         break missingId;
       }

       id = R.id.Kr;
       CustomSwitchWidget twentySecondSwitch = ViewBindings.findChildViewById(rootView, id);
       if (twentySecondSwitch == null) {
         break missingId;
       }

       id = R.id.Lr;
       CustomSwitchWidget twentyThirdSwitch = ViewBindings.findChildViewById(rootView, id);
       if (twentyThirdSwitch == null) {
         break missingId;
       }

       // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
       // is not a ScrollView.
       return new CustomWorkspaceLayoutBinding((ScrollView) rootView, firstSwitch, firstLabel,
           firstContainer, firstDivider, secondSwitch, thirdSwitch, secondContainer, secondDivider,
           secondLabel, thirdContainer, thirdIcon, fourthContainer, fourthIcon, fifthContainer,
           fifthIcon, fifthLabel, sixthContainer, dividerOne, dividerTwo, sixthSwitch,
           seventhContainer, seventhSwitch, eighthContainer, eighthSwitch, ninthContainer,
           ninthSwitch, tenthSwitch, dividerThree, eleventhSwitch, twelfthSwitch,
           thirteenthSwitch, fourteenthSwitch, fifteenthSwitch, sixteenthSwitch,
           seventeenthSwitch, eighteenthSwitch, nineteenthSwitch, twentiethSwitch,
           twentyFirstSwitch, twentySecondSwitch, twentyThirdSwitch);
     }
     // getResourceName turns the numeric id into its resource name for the message; bind returns
     // null only if throwNullPointer returns.
     NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
     return null;
   }
}
