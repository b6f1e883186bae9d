/*
 * Connects a NavigationBarController to the views of its navigation bar layout. The constructor
 * looks up each required view by id and stores it on the controller, cast to the field's type
 * where needed. It then attaches tap and long-press handlers that call the controller, its
 * listener or the upgrade dialogs. The controller's mListener, mLimitsManager, mFragmentManager
 * and mContextMenuHost are read only when a handler fires, so they must be set before the user
 * taps, not before binding. unbind detaches the handlers and may run only once.
 */
package com.evnenor.workspaces;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;

import com.evnenor.freemiumLimits.limits.LimitType;

import menu.ContextMenuDialog;

import upgrade.UpgradeDialogs;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

import workspace.ContextMenuListener;

public class NavigationBarController_ViewBinding implements Unbinder {
    public NavigationBarController target;
    /**
     * Each view* field keeps a view that received a listener, so unbind can still reach it to
     * remove the listener after the matching controller field has been nulled.
     */
    public View viewLeaveProjectButton;
    public View viewProjectNameContainer;
    public View viewShrankRenameProjectButton;
    public View viewShareMenuButton;
    public View viewContextMenuButton;
    public View viewStartFreeTrialButton;

    /**
     * The view argument is the root searched for every id. findRequiredView throws when an id is
     * missing and castView throws when the found view has the wrong class, so a layout lacking any
     * of these views fails here at bind time rather than on a later tap. Each quoted string names
     * the field and method so the error message says which binding broke.
     */
    public NavigationBarController_ViewBinding(final NavigationBarController navigationBarController, View view) {
        this.target = navigationBarController;
        navigationBarController.mWholeBarContainer = Utils.castView(Utils.findRequiredView(view, R.id.whole_bar_container, "field 'mWholeBarContainer'"), R.id.whole_bar_container, "field 'mWholeBarContainer'", ViewGroup.class);
        navigationBarController.mHomePartContainer = Utils.castView(Utils.findRequiredView(view, R.id.home_part_container, "field 'mHomePartContainer'"), R.id.home_part_container, "field 'mHomePartContainer'", LinearLayout.class);
        View leaveProjectButton = Utils.findRequiredView(view, R.id.leave_project_button, "field 'mLeaveProjectButton' and method 'onQuitProjectButtonClick'");
        navigationBarController.mLeaveProjectButton = leaveProjectButton;
        this.viewLeaveProjectButton = leaveProjectButton;
        leaveProjectButton.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                // The button disables itself before leaving, so a second tap while the exit is in
                // progress cannot call leaveProject again; nothing here re-enables it. mListener
                // must be a MainActivity or this cast throws ClassCastException.
                view.setEnabled(false);
                ((MainActivity) navigationBarController.mListener).leaveProject();
            }
        });
        navigationBarController.mNavPartContainer = Utils.castView(Utils.findRequiredView(view, R.id.navigation_part_container, "field 'mNavPartContainer'"), R.id.navigation_part_container, "field 'mNavPartContainer'", LinearLayout.class);
        View projectNameContainer = Utils.findRequiredView(view, R.id.project_name_container, "field 'mProjectNameContainer' and method 'onProjectNameClick'");
        navigationBarController.mProjectNameContainer = projectNameContainer;
        this.viewProjectNameContainer = projectNameContainer;
        projectNameContainer.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped view is passed on, so the listener can tell this container apart from
                // the shrunk rename button, which calls the same method.
                navigationBarController.mListener.onProjectNameClick(view);
            }
        });
        navigationBarController.mLeaveProjectArrowButton = Utils.castView(Utils.findRequiredView(view, R.id.quit_project_button, "field 'mLeaveProjectArrowButton'"), R.id.quit_project_button, "field 'mLeaveProjectArrowButton'", ImageView.class);
        navigationBarController.mHomeScreenPointerView = Utils.castView(Utils.findRequiredView(view, R.id.textview_next_to_quit_button, "field 'mHomeScreenPointerView'"), R.id.textview_next_to_quit_button, "field 'mHomeScreenPointerView'", TextView.class);
        View shrankRenameProjectButton = Utils.findRequiredView(view, R.id.shrank_rename_project_button, "field 'mShrankProjectDialogButton' and method 'onProjectNameClick'");
        navigationBarController.mShrankProjectDialogButton = Utils.castView(shrankRenameProjectButton, R.id.shrank_rename_project_button, "field 'mShrankProjectDialogButton'", ImageView.class);
        this.viewShrankRenameProjectButton = shrankRenameProjectButton;
        shrankRenameProjectButton.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                navigationBarController.mListener.onProjectNameClick(view);
            }
        });
        // These three views are stored as plain View with no cast, so any view class is accepted
        // for these ids.
        navigationBarController.mCodeView = Utils.findRequiredView(view, R.id.code, "field 'mCodeView'");
        navigationBarController.mClientsManagementView = Utils.findRequiredView(view, R.id.session_managent, "field 'mClientsManagementView'");
        navigationBarController.mCollaborationBarView = Utils.findRequiredView(view, R.id.collaboration_users_layout_id, "field 'mCollaborationBarView'");
        View shareMenuButton = Utils.findRequiredView(view, R.id.share_menu_button, "field 'mShareButton', method 'onShareButtonClick', and method 'onShareButtonLongClick'");
        navigationBarController.mShareButton = shareMenuButton;
        this.viewShareMenuButton = shareMenuButton;
        shareMenuButton.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                // A plain tap goes straight to onShareButtonClick; only the long press below
                // checks the limit first.
                navigationBarController.onShareButtonClick();
            }
        });
        // A long press shows the limit-reached dialog (SlidesCount) when mLimitsManager reports
        // the limit reached, and otherwise acts like a tap. Returning true marks the long press
        // handled, so Android does not also deliver a click when the finger lifts.
        shareMenuButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (navigationBarController.mLimitsManager.isLimitReached()) {
                    UpgradeDialogs.showLimitReachedDialog(navigationBarController.mFragmentManager, LimitType.SlidesCount);
                } else {
                    navigationBarController.onShareButtonClick();
                }
                return true;
            }
        });
        View contextMenuButton = Utils.findRequiredView(view, R.id.context_menu_button, "field 'mContextMenuButton' and method 'onContextMenuButton'");
        navigationBarController.mContextMenuButton = Utils.castView(contextMenuButton, R.id.context_menu_button, "field 'mContextMenuButton'", ImageView.class);
        this.viewContextMenuButton = contextMenuButton;
        contextMenuButton.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                // The context menu is gated on the same limit check as the share long press: when
                // the limit is reached, the upgrade dialog opens instead of the menu.
                if (navigationBarController.mLimitsManager.isLimitReached()) {
                    UpgradeDialogs.showLimitReachedDialog(navigationBarController.mFragmentManager, LimitType.SlidesCount);
                } else {
                    // The button is marked selected before the menu is shown; nothing in this
                    // class clears that state again.
                    navigationBarController.mContextMenuButton.setSelected(true);
                    ContextMenuDialog contextMenu = new ContextMenuDialog();
                    // Style 0 together with the full-screen no-title theme; the host, anchor,
                    // listener and exit animation are all assigned before show, so the dialog has
                    // them when it first appears.
                    contextMenu.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
                    contextMenu.host = navigationBarController.mContextMenuHost;
                    contextMenu.setAnchorView(navigationBarController.mContextMenuButton);
                    // The listener is built around the controller, so menu events have a path back
                    // to it.
                    contextMenu.listener = new ContextMenuListener(navigationBarController);
                    contextMenu.exitAnimation = R.anim.fade_out_click;
                    // Shown through the controller's fragment manager with a null tag.
                    contextMenu.show(navigationBarController.mFragmentManager, null);
                }
            }
        });
        navigationBarController.mProjectNameTextView = Utils.castView(Utils.findRequiredView(view, R.id.project_name_textview, "field 'mProjectNameTextView'"), R.id.project_name_textview, "field 'mProjectNameTextView'", TextView.class);
        // Only checks that the arrow view exists and is an ImageView; the result is not kept.
        Utils.castView(Utils.findRequiredView(view, R.id.project_name_arrow, "field 'mProjectNameArrow'"), R.id.project_name_arrow, "field 'mProjectNameArrow'", ImageView.class);
        navigationBarController.mButtonSeparator = Utils.findRequiredView(view, R.id.leave_project_button_separator, "field 'mButtonSeparator'");
        View startFreeTrialButton = Utils.findRequiredView(view, R.id.start_free_trial_button, "field 'mStartMyFreeTrialButton', method 'onStartFreeTrialButtonClick', and method 'onStartFreeTrialButtonLongClick'");
        // Unlike the other buttons, this one must be a TextView.
        navigationBarController.mStartMyFreeTrialButton = Utils.castView(startFreeTrialButton, R.id.start_free_trial_button, "field 'mStartMyFreeTrialButton'", TextView.class);
        this.viewStartFreeTrialButton = startFreeTrialButton;
        // Both tap and long press open the limit-reached dialog unconditionally, with no
        // isLimitReached check.
        startFreeTrialButton.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                UpgradeDialogs.showLimitReachedDialog(navigationBarController.mFragmentManager, LimitType.SlidesCount);
            }
        });
        // Returns true so the long press is consumed and the click handler above does not also
        // fire for the same touch.
        startFreeTrialButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                UpgradeDialogs.showLimitReachedDialog(navigationBarController.mFragmentManager, LimitType.SlidesCount);
                return true;
            }
        });
        view.getContext().getResources().getDimensionPixelSize(R.dimen.project_title_box_width);
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second call finds null and throws. Controller fields
        // are nulled, then listeners are removed from the kept views, which drops the anonymous
        // handlers that hold the controller.
        NavigationBarController navigationBarController = this.target;
        if (navigationBarController != null) {
            this.target = null;
            navigationBarController.mWholeBarContainer = null;
            navigationBarController.mHomePartContainer = null;
            navigationBarController.mLeaveProjectButton = null;
            navigationBarController.mNavPartContainer = null;
            navigationBarController.mProjectNameContainer = null;
            navigationBarController.mLeaveProjectArrowButton = null;
            navigationBarController.mHomeScreenPointerView = null;
            navigationBarController.mShrankProjectDialogButton = null;
            navigationBarController.mCodeView = null;
            navigationBarController.mShareButton = null;
            navigationBarController.mContextMenuButton = null;
            navigationBarController.mProjectNameTextView = null;
            navigationBarController.mStartMyFreeTrialButton = null;
            // The listeners are removed through this object's own fields because the controller's
            // copies were nulled just above.
            this.viewLeaveProjectButton.setOnClickListener(null);
            this.viewLeaveProjectButton = null;
            this.viewProjectNameContainer.setOnClickListener(null);
            this.viewProjectNameContainer = null;
            this.viewShrankRenameProjectButton.setOnClickListener(null);
            this.viewShrankRenameProjectButton = null;
            this.viewShareMenuButton.setOnClickListener(null);
            this.viewShareMenuButton.setOnLongClickListener(null);
            this.viewShareMenuButton = null;
            this.viewContextMenuButton.setOnClickListener(null);
            this.viewContextMenuButton = null;
            this.viewStartFreeTrialButton.setOnClickListener(null);
            this.viewStartFreeTrialButton.setOnLongClickListener(null);
            this.viewStartFreeTrialButton = null;
            return;
        }
        // Reached on any call after the first, or if the target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
