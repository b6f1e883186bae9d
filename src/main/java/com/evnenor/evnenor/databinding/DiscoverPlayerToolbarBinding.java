/*
 * Binds the R.layout.f0 player toolbar, whose root is a RelativeLayout, to its icons, time texts,
 * seek bar, title and side containers. bind searches the children in a fixed order and stops at
 * the first missing required view. backIcon, leftContainer and rightContainer are looked up but
 * may be null, so code using them must check first. The root also serves as toolbarContainer, so
 * in a binding made by bind, rootView and toolbarContainer are the same object.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.DiscoverPlayerSeekBarWidget;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class DiscoverPlayerToolbarBinding implements ViewBinding {
   public final RelativeLayout rootView;

   /**
    * Required; its ID, R.id.h4, is the first one bind checks.
    */
   public final TintableImageView firstIcon;

   public final LinearLayout timeContainer;

   public final TextView currentTimeText;

   public final TextView totalTimeText;

   public final TintableImageView playIcon;

   public final TintableImageView rewindIcon;

   /**
    * Looked up under R.id.Jj; a view of another class under that ID makes bind throw
    * ClassCastException rather than report it as missing.
    */
   public final DiscoverPlayerSeekBarWidget seekBar;

   /**
    * In a binding made by bind, this is the root itself rather than a separate child.
    */
   public final RelativeLayout toolbarContainer;

   public final TintableImageView shareIcon;

   /**
    * Null whenever the layout has no view under R.id.Ep.
    */
   public final TintableImageView backIcon;

   public final TintableImageView menuIcon;

   public final TextView titleText;

   /**
    * Null whenever R.id.yq is absent.
    */
   public final LinearLayout leftContainer;

   /**
    * Null whenever R.id.discover_player_right_container is absent.
    */
   public final LinearLayout rightContainer;

   public DiscoverPlayerToolbarBinding(RelativeLayout rootView,
       TintableImageView firstIcon, LinearLayout timeContainer,
       TextView currentTimeText, TextView totalTimeText,
       TintableImageView playIcon, TintableImageView rewindIcon,
       DiscoverPlayerSeekBarWidget seekBar, RelativeLayout toolbarContainer,
       TintableImageView shareIcon, TintableImageView backIcon,
       TintableImageView menuIcon, TextView titleText,
       LinearLayout leftContainer, LinearLayout rightContainer) {
     this.rootView = rootView;
     this.firstIcon = firstIcon;
     this.timeContainer = timeContainer;
     this.currentTimeText = currentTimeText;
     this.totalTimeText = totalTimeText;
     this.playIcon = playIcon;
     this.rewindIcon = rewindIcon;
     this.seekBar = seekBar;
     this.toolbarContainer = toolbarContainer;
     this.shareIcon = shareIcon;
     this.backIcon = backIcon;
     this.menuIcon = menuIcon;
     this.titleText = titleText;
     this.leftContainer = leftContainer;
     this.rightContainer = rightContainer;
   }

   @Override
   public RelativeLayout getRoot() {
     return rootView;
   }

   public static DiscoverPlayerToolbarBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // With false, the inflated toolbar itself reaches bind; parent must be non-null when
     // attachToParent is true.
     View root = inflater.inflate(R.layout.f0, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static DiscoverPlayerToolbarBinding bind(View rootView) {
     // A missing required view breaks out of the block with its ID left in id.
     int id;
     // Example: if h4, d5 and C5 are found but Lf is absent, id is left as R.id.Lf and the lookups
     // after it never run.
     missingId: {
       id = R.id.h4;
       TintableImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
       if (firstIcon == null) {
         break missingId;
       }

       id = R.id.d5;
       LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
       if (timeContainer == null) {
         break missingId;
       }

       id = R.id.C5;
       TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
       if (currentTimeText == null) {
         break missingId;
       }

       id = R.id.Lf;
       TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
       if (totalTimeText == null) {
         break missingId;
       }

       id = R.id.ph;
       TintableImageView playIcon = ViewBindings.findChildViewById(rootView, id);
       if (playIcon == null) {
         break missingId;
       }

       id = R.id.Ij;
       TintableImageView rewindIcon = ViewBindings.findChildViewById(rootView, id);
       if (rewindIcon == null) {
         break missingId;
       }

       id = R.id.Jj;
       DiscoverPlayerSeekBarWidget seekBar = ViewBindings.findChildViewById(rootView, id);
       if (seekBar == null) {
         break missingId;
       }

       // The root is cast instead of searched for because findChildViewById searches only below
       // rootView; a root that is not a RelativeLayout throws ClassCastException here.
       RelativeLayout toolbarContainer = (RelativeLayout) rootView;

       id = R.id.cl;
       TintableImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
       if (shareIcon == null) {
         break missingId;
       }

       // Optional view, may be absent
       TintableImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.Ep);

       id = R.id.Qp;
       TintableImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
       if (menuIcon == null) {
         break missingId;
       }

       id = R.id.nq;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       // Optional views, may be absent
       LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, R.id.yq);
       // These optional lookups come after the last required check and never assign id, so they
       // cannot lead to the error path.
       LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, R.id.discover_player_right_container);

       // The same RelativeLayout is passed twice: as the binding root and as the toolbarContainer
       // field.
       return new DiscoverPlayerToolbarBinding(toolbarContainer, firstIcon, timeContainer,
           currentTimeText, totalTimeText, playIcon, rewindIcon, seekBar, toolbarContainer,
           shareIcon, backIcon, menuIcon, titleText, leftContainer, rightContainer);
     }
     // getResourceName turns id into its resource name for the message; null comes back only if
     // throwNullPointer returns.
     NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
     return null;
   }
}
