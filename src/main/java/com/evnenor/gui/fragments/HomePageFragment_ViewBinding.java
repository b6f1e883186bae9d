/*
 * Wires the home screen's layout into its fragment: required views are found by id and stored on
 * the fragment, six clickable views get listeners that call the fragment's handlers, and four
 * dimension resources are read into integer pixel fields. Construction needs the inflated root
 * view. unbind reverses the view and listener work but leaves the pixel values in place, since
 * they hold no view. A second unbind throws because the first one clears the target.
 */
package com.evnenor.gui.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public class HomePageFragment_ViewBinding implements Unbinder
{
    /**
     * Fragment receiving the bindings; null once unbind has run.
     */
    public HomePageFragment target;
    /**
     * Each clickable view is kept here so unbind can clear its listener, including the new-project
     * and see-all buttons that have no fragment field.
     */
    public View contextMenuButtonView;
    public View collaborateButtonView;
    public View enterCodeButtonView;
    public View shareButtonView;
    public View newProjectButtonView;
    public View seeAllProjectsButtonView;

    public HomePageFragment_ViewBinding(final HomePageFragment target, View source)
    {
        this.target = target;

        View view;
        // Logo and overlay are stored as plain View, with no cast.
        target.mLogoView = Utils.findRequiredView(source, R.id.ee_logo, "field 'mLogoView'");
        target.mFancyHeaderView = Utils.castView(Utils.findRequiredView(source, R.id.fancy_header_view, "field 'mFancyHeaderView'"), R.id.fancy_header_view, "field 'mFancyHeaderView'", ImageView.class);
        target.mRecentProjectsView = Utils.castView(Utils.findRequiredView(source, R.id.recent_projects_recycler_view, "field 'mRecentProjectsView'"), R.id.recent_projects_recycler_view, "field 'mRecentProjectsView'", RecyclerView.class);
        target.mMainButtonsContainer = Utils.castView(Utils.findRequiredView(source, R.id.main_buttons_layout, "field 'mMainButtonsContainer'"), R.id.main_buttons_layout, "field 'mMainButtonsContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ee_context_menu_button, "field 'mContextMenuButton' and method 'onContextMenuButtonClick'");
        target.mContextMenuButton = Utils.castView(view, R.id.ee_context_menu_button, "field 'mContextMenuButton'", ImageView.class);
        contextMenuButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // castParam casts the clicked view to the ImageView the handler's parameter
                // expects and, on a mismatch, fails with a message naming doClick and
                // onContextMenuButtonClick.
                target.onContextMenuButtonClick(Utils.castParam(v, "doClick", 0, "onContextMenuButtonClick", 0, ImageView.class));
            }
        });
        target.mBackgroundOverlay = Utils.findRequiredView(source, R.id.background_overlay, "field 'mBackgroundOverlay'");
        view = Utils.findRequiredView(source, R.id.home_page_collaborate_button, "field 'mHomePageCollaborationButton' and method 'onStartCollaborationButtonClick'");
        // The three action buttons are stored as plain View, so any widget type at these ids is
        // accepted.
        target.mHomePageCollaborationButton = view;
        collaborateButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onStartCollaborationButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_enter_code_button, "field 'mHomePageJoinButton' and method 'onJoinWithCodeButtonClick'");
        target.mHomePageJoinButton = view;
        enterCodeButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onJoinWithCodeButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_share_button, "field 'mHomePageShareButton' and method 'onShareButtonClick'");
        target.mHomePageShareButton = view;
        shareButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onShareButtonClick();
            }
        });
        // Method-only binding: the fragment keeps no reference to this button.
        view = Utils.findRequiredView(source, R.id.home_page_new_project_button, "method 'onNewProjectButtonClick'");
        newProjectButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onNewProjectButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.see_all_projects_button, "method 'onSeeAllProjectsClick'");
        seeAllProjectsButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSeeAllProjectsClick();
            }
        });
        // Resources come from the root view's context, so the values follow that context's
        // configuration, such as screen density and size qualifiers.
        Resources res = source.getContext().getResources();
        // getDimensionPixelSize turns each dimension into whole pixels by rounding, so a 48dp
        // value at density 2.0 becomes 96.
        target.mMainButtonWidth = res.getDimensionPixelSize(R.dimen.main_icon_container_width);
        target.mMainButtonSpacingWide = res.getDimensionPixelSize(R.dimen.main_icons_spacing);
        target.mThumbnailsSpacing = res.getDimensionPixelSize(R.dimen.recent_projects_thumbnails_spacing);
        target.mStdHeaderTopPadding = res.getDimensionPixelSize(R.dimen.fancy_header_std_top_padding);
    }

    @Override
    public void unbind()
    {
        // The local copy lets the clears below reach the fragment after this.target is nulled, and
        // nulling it first turns a repeated call into the exception.
        HomePageFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The four pixel fields set in the constructor are not reset here and keep their values
        // after unbind.
        target.mLogoView = null;
        target.mFancyHeaderView = null;
        target.mRecentProjectsView = null;
        target.mMainButtonsContainer = null;
        target.mContextMenuButton = null;
        target.mBackgroundOverlay = null;
        target.mHomePageCollaborationButton = null;
        target.mHomePageJoinButton = null;
        target.mHomePageShareButton = null;

        // Each listener attached in the constructor is removed before its reference is dropped.
        contextMenuButtonView.setOnClickListener(null);
        contextMenuButtonView = null;
        collaborateButtonView.setOnClickListener(null);
        collaborateButtonView = null;
        enterCodeButtonView.setOnClickListener(null);
        enterCodeButtonView = null;
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
        newProjectButtonView.setOnClickListener(null);
        newProjectButtonView = null;
        seeAllProjectsButtonView.setOnClickListener(null);
        seeAllProjectsButtonView = null;
    }
}
