/*
 * Connects a NavigationBarController to the views of an inflated navigation bar. The constructor
 * looks up each view by resource id inside the given root, stores most of them in the controller's
 * fields, and attaches click and long-click listener objects that hold both this binding and the
 * controller. The binding keeps its own reference to each view that got a listener so that unbind
 * can detach those listeners later. Construction must come after the layout is inflated, and
 * unbind works only once; a second call throws.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import toolbar.ContextMenuClickListener;
import toolbar.InviteClickListener;
import toolbar.InviteLongClickListener;
import toolbar.LeaveProjectClickListener;
import toolbar.ProjectNameClickListener;
import toolbar.ShareClickListener;
import toolbar.ShareLongClickListener;
import toolbar.ShrankProjectClickListener;

public class NavigationBarController_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until the first unbind; unbind uses a null value here as its
    * already-cleared marker.
    */
   public NavigationBarController mTarget;
   /**
    * Views with listeners attached, kept here because unbind clears the listeners through them
    * after the controller's fields are nulled.
    */
   public View mLeaveProjectButton;
   public View mProjectNameView;
   public View mShrankProjectDialogView;
   public View mInviteView;
   public View mShareView;
   public View mContextMenuView;

   public NavigationBarController_ViewBinding(final NavigationBarController target, View view) {
      this.mTarget = target;
      // Each required lookup throws if the id is missing or the view has the wrong type, so a
      // layout lacking any of these views fails here rather than on first use.
      target.mWholeBarContainer = Utils.findRequiredViewAsType(view, 2131363790, "field 'mWholeBarContainer'", ViewGroup.class);
      // The result is discarded; the lookup only checks that the container exists in the layout.
      Utils.findRequiredViewAsType(view, 2131362540, "field 'mHomePartContainer'", LinearLayout.class);
      View clickView = Utils.findRequiredView(view, 2131362702, "field 'mLeaveProjectButton' and method 'onQuitProjectButtonClick'");
      target.mLeaveProjectButton = clickView;
      this.mLeaveProjectButton = clickView;
      clickView.setOnClickListener(new LeaveProjectClickListener(this, target));
      Utils.findRequiredViewAsType(view, 2131362945, "field 'mNavPartContainer'", LinearLayout.class);
      clickView = Utils.findRequiredView(view, 2131363159, "field 'mProjectNameContainer' and method 'onProjectNameClick'");
      target.mProjectNameContainer = clickView;
      this.mProjectNameView = clickView;
      clickView.setOnClickListener(new ProjectNameClickListener(this, target));
      target.mLeaveProjectArrowButton = Utils.findRequiredViewAsType(view, 2131363184, "field 'mLeaveProjectArrowButton'", ImageView.class);
      target.mHomeScreenPointerView = Utils.findRequiredViewAsType(view, 2131363580, "field 'mHomeScreenPointerView'", TextView.class);
      // The found View is kept here for the listener, and the same object, cast to ImageView, is
      // stored on the controller; castView throws if the type differs.
      clickView = Utils.findRequiredView(view, 2131363408, "field 'mShrankProjectDialogButton' and method 'onProjectNameClick'");
      target.mShrankProjectDialogButton = Utils.castView(clickView, 2131363408, "field 'mShrankProjectDialogButton'", ImageView.class);
      this.mShrankProjectDialogView = clickView;
      clickView.setOnClickListener(new ShrankProjectClickListener(this, target));
      // Both a click and a long-click listener go on the invite view, so unbind must clear both.
      clickView = Utils.findRequiredView(view, 2131362655, "field 'mInviteButton', method 'onInviteButtonClick', and method 'onInviteButtonLongClick'");
      target.mInviteButton = Utils.castView(clickView, 2131362655, "field 'mInviteButton'", ViewGroup.class);
      this.mInviteView = clickView;
      clickView.setOnClickListener(new InviteClickListener(this, target));
      clickView.setOnLongClickListener(new InviteLongClickListener(this, target));
      target.mExpandedInviteButtonPart = Utils.findRequiredView(view, 2131362653, "field 'mExpandedInviteButtonPart'");
      clickView = Utils.findRequiredView(view, 2131363391, "field 'mShareButton', method 'onShareButtonClick', and method 'onShareButtonLongClick'");
      target.mShareButton = clickView;
      this.mShareView = clickView;
      clickView.setOnClickListener(new ShareClickListener(this, target));
      clickView.setOnLongClickListener(new ShareLongClickListener(this, target));
      clickView = Utils.findRequiredView(view, 2131362187, "field 'mContextMenuButton' and method 'onContextMenuButton'");
      target.mContextMenuButton = Utils.castView(clickView, 2131362187, "field 'mContextMenuButton'", ImageView.class);
      this.mContextMenuView = clickView;
      clickView.setOnClickListener(new ContextMenuClickListener(this, target));
      target.mProjectNameTextView = Utils.findRequiredViewAsType(view, 2131363162, "field 'mProjectNameTextView'", TextView.class);
      Utils.findRequiredViewAsType(view, 2131363158, "field 'mProjectNameArrow'", ImageView.class);
      Utils.findRequiredView(view, 2131362703, "field 'mButtonSeparator'");
      // Read once at bind time, converted to whole pixels for the current display density.
      target.mExpandedTitleBoxWidth = view.getContext().getResources().getDimensionPixelSize(2131165559);
   }

   @Override
   public void unbind() {
      // The target is copied and the field nulled first, so any later call sees null and throws.
      NavigationBarController target = this.mTarget;
      if(target != null) {
         this.mTarget = null;
         target.mWholeBarContainer = null;
         target.mLeaveProjectButton = null;
         target.mProjectNameContainer = null;
         target.mLeaveProjectArrowButton = null;
         target.mHomeScreenPointerView = null;
         target.mShrankProjectDialogButton = null;
         target.mInviteButton = null;
         target.mExpandedInviteButtonPart = null;
         target.mShareButton = null;
         target.mContextMenuButton = null;
         target.mProjectNameTextView = null;
         // Listeners are removed through this binding's own view references, since the
         // controller's copies were just nulled.
         this.mLeaveProjectButton.setOnClickListener(null);
         this.mLeaveProjectButton = null;
         this.mProjectNameView.setOnClickListener(null);
         this.mProjectNameView = null;
         this.mShrankProjectDialogView.setOnClickListener(null);
         this.mShrankProjectDialogView = null;
         this.mInviteView.setOnClickListener(null);
         this.mInviteView.setOnLongClickListener(null);
         this.mInviteView = null;
         this.mShareView.setOnClickListener(null);
         this.mShareView.setOnLongClickListener(null);
         this.mShareView = null;
         this.mContextMenuView.setOnClickListener(null);
         this.mContextMenuView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
