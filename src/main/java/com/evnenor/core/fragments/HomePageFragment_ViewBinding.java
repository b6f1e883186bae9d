/*
 * Binds the home page fragment's views, click handlers and pixel dimensions from its inflated
 * layout, and releases them again in unbind. The constructor looks up each required view by id and
 * casts it where the fragment field has a narrower type. It also keeps every clickable view in a
 * field of this binder so that unbind can detach its listener. The click handlers open the context
 * menu, the join dialog or the share dialog. The new-project and collaborate buttons instead
 * subscribe an action to the page view model's sync state and then start a sync. After unbind the
 * target is null, and a second call throws.
 */
package com.evnenor.core.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.HomePageJoinDialog;
import com.evnenor.gui.dialogs.HomePageShareDialog;

import home.CollaborateAction;
import home.HomeContextMenuListener;
import home.NewProjectAction;

import menu.ContextMenuDialog;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public HomePageFragment target;
    /**
     * These views have no matching field on the fragment; they are kept only so unbind can remove
     * their click listeners.
     */
    public View contextMenuButton;
    public View newProjectButton;
    public View collaborateButton;
    public View enterCodeButton;
    public View shareButton;
    public View seeAllProjectsButton;

    public HomePageFragment_ViewBinding(final HomePageFragment organizationFragment, View view) {
        this.target = organizationFragment;
        // findRequiredView fails at once if the id is absent from the layout, so every id used
        // here must exist in the fragment's layout; the quoted text only labels that failure
        // message.
        organizationFragment.mLogoView = Utils.findRequiredView(view, R.id.ee_logo, "field 'mLogoView'");
        organizationFragment.mFancyHeaderView = Utils.castView(Utils.findRequiredView(view, R.id.fancy_header_view, "field 'mFancyHeaderView'"), R.id.fancy_header_view, "field 'mFancyHeaderView'", ImageView.class);
        organizationFragment.mRecentProjectsView = Utils.castView(Utils.findRequiredView(view, R.id.recent_projects_recycler_view, "field 'mRecentProjectsView'"), R.id.recent_projects_recycler_view, "field 'mRecentProjectsView'", RecyclerView.class);
        organizationFragment.mMainButtonsContainer = Utils.castView(Utils.findRequiredView(view, R.id.main_buttons_layout, "field 'mMainButtonsContainer'"), R.id.main_buttons_layout, "field 'mMainButtonsContainer'", ConstraintLayout.class);
        // One lookup serves both the field and the click handler: the same view is cast into the
        // fragment and also kept here for unbinding.
        View findRequiredView = Utils.findRequiredView(view, R.id.ee_context_menu_button, "field 'mContextMenuButton' and method 'onContextMenuButtonClick'");
        organizationFragment.mContextMenuButton = Utils.castView(findRequiredView, R.id.ee_context_menu_button, "field 'mContextMenuButton'", ImageView.class);
        this.contextMenuButton = findRequiredView;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap opens a single menu.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                HomePageFragment fragment = organizationFragment;
                // castParam checks that the clicked view is an ImageView and fails with a message
                // naming the handler and parameter otherwise.
                ImageView button = Utils.castParam(view2, "doClick", 0, "onContextMenuButtonClick", 0, ImageView.class);

                // Marks the button selected before the menu opens.
                fragment.mContextMenuButton.setSelected(true);

                ContextMenuDialog dialog = new ContextMenuDialog();
                dialog.setStyle(0, R.style.DialogFullScreen);
                // The menu is anchored to the clicked button with no anchor item, and its listener
                // gets the fragment so menu choices act on this page.
                dialog.anchorFragment = fragment.contentBinder;
                dialog.anchorItem = null;
                dialog.anchorView = button;
                dialog.setStyle(0, R.style.DialogFullScreen);
                dialog.exitAnimation = R.anim.fade_out_click;
                dialog.listener = new HomeContextMenuListener(fragment);
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment rather than to its host.
                dialog.show(fragment.getChildFragmentManager(), null);
            }
        });
        organizationFragment.mBackgroundOverlay = Utils.findRequiredView(view, R.id.background_overlay, "field 'mBackgroundOverlay'");
        View findRequiredView2 = Utils.findRequiredView(view, R.id.home_page_new_project_button, "method 'onNewProjectButtonClick'");
        this.newProjectButton = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                HomePageFragment fragment = organizationFragment;
                // The action is subscribed before startSync so it is registered when the sync
                // publishes its state; because the fragment is the lifecycle owner, the observer
                // stops receiving once the fragment is destroyed.
                fragment.pageViewModel.syncState.observe(fragment, new NewProjectAction(fragment));
                fragment.pageViewModel.startSync();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.home_page_collaborate_button, "method 'onStartCollaborationButtonClick'");
        this.collaborateButton = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                HomePageFragment fragment = organizationFragment;
                // Follows the same observe-then-start order as the new-project button, with
                // CollaborateAction reacting to the sync state.
                fragment.pageViewModel.syncState.observe(fragment, new CollaborateAction(fragment));
                fragment.pageViewModel.startSync();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.home_page_enter_code_button, "method 'onJoinWithCodeButtonClick'");
        this.enterCodeButton = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // requireFragmentManager throws if the fragment is not attached; this dialog uses
                // the fragment's own manager, not the child manager the context menu uses.
                FragmentManager fragmentManager = organizationFragment.requireFragmentManager();

                HomePageJoinDialog dialog = new HomePageJoinDialog();
                dialog.setStyle(0, R.style.DialogFullScreen);
                dialog.show(fragmentManager, null);
                dialog.applyDefaultAnimation(0);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.home_page_share_button, "method 'onShareButtonClick'");
        this.shareButton = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                FragmentManager fragmentManager = organizationFragment.requireFragmentManager();

                DialogFragment dialog = new HomePageShareDialog();
                // Unlike the other dialogs here, this one uses the platform full-screen theme
                // without a title bar.
                dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
                dialog.show(fragmentManager, null);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.see_all_projects_button, "method 'onSeeAllProjectsClick'");
        this.seeAllProjectsButton = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Delegates to the fragment's own handler instead of an inline body.
                organizationFragment.onSeeAllProjectsClick();
            }
        });
        // getDimensionPixelSize turns each dimension resource into a whole pixel count for the
        // current screen density, and the result is stored on the fragment.
        Resources resources = view.getContext().getResources();
        organizationFragment.mMainButtonWidth = resources.getDimensionPixelSize(R.dimen.main_icon_container_width);
        organizationFragment.mMainButtonSpacingWide = resources.getDimensionPixelSize(R.dimen.main_icons_spacing);
        organizationFragment.mThumbnailsSpacing = resources.getDimensionPixelSize(R.dimen.recent_projects_thumbnails_spacing);
        organizationFragment.mStdHeaderTopPadding = resources.getDimensionPixelSize(R.dimen.fancy_header_std_top_padding);
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the null check and the clearing act on one
        // reference.
        HomePageFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mLogoView = null;
            target.mFancyHeaderView = null;
            target.mRecentProjectsView = null;
            target.mMainButtonsContainer = null;
            target.mContextMenuButton = null;
            target.mBackgroundOverlay = null;
            // Each listener is removed before its field is cleared, so the views stop holding
            // handlers that reference the fragment.
            this.contextMenuButton.setOnClickListener(null);
            this.contextMenuButton = null;
            this.newProjectButton.setOnClickListener(null);
            this.newProjectButton = null;
            this.collaborateButton.setOnClickListener(null);
            this.collaborateButton = null;
            this.enterCodeButton.setOnClickListener(null);
            this.enterCodeButton = null;
            this.shareButton.setOnClickListener(null);
            this.shareButton = null;
            this.seeAllProjectsButton.setOnClickListener(null);
            this.seeAllProjectsButton = null;
            return;
        }
        // Reached on a second unbind, because the first call already nulled the target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
