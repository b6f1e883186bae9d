/*
 * Connects a DirectoryContentFragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each required view by id, stores it in the fragment's fields, and attaches
 * debounced click handlers to the add-folder, sort, display-mode and three source-card views. It
 * keeps those views so that unbind can later detach the handlers and clear every field it set. The
 * constructor must run once with a fully inflated source view, and unbind may be called only once
 * after that.
 */
package com.evnenor.core.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CircularProgressView;
import com.evnenor.gui.views.AutoSpanRecyclerView;

import sources.SourceType;

import homescreen.AddFolderListener;

import library.Folder;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import settings.AppPreferences;

import thumbnails.DisplayMode;

import viewmodels.HomeViewModel;

import dialogs.CloudFolderDialog;
import dialogs.FolderNameDialog;
import dialogs.SortOptionsDialog;

public class DirectoryContentFragment_ViewBinding implements Unbinder
{
    /**
     * Holds the bound fragment until unbind runs. A null value marks the bindings as already
     * cleared.
     */
    public DirectoryContentFragment target;

    /**
     * The clickable views are kept here only so that unbind can remove their listeners.
     */
    public View addFolderButtonView;

    public View sortContentButtonView;

    public View changeDisplayModeButtonView;

    public View googleDriveCardView;

    public View sharedWithMeCardView;

    public View myDriveCardView;

    /**
     * Every id looked up here must exist in source. Each view bound to a typed field must also be
     * of that type, or ButterKnife's Utils throws before binding finishes.
     */
    public DirectoryContentFragment_ViewBinding(final DirectoryContentFragment target, View source)
    {
        this.target = target;

        View view;
        target.mProjectsRecycler = Utils.castView(Utils.findRequiredView(source, R.id.projects_thumbnails_container, "field 'mProjectsRecycler'"), R.id.projects_thumbnails_container, "field 'mProjectsRecycler'", AutoSpanRecyclerView.class);
        target.mFoldersRecycler = Utils.castView(Utils.findRequiredView(source, R.id.folders_thumbnails_container, "field 'mFoldersRecycler'"), R.id.folders_thumbnails_container, "field 'mFoldersRecycler'", AutoSpanRecyclerView.class);
        target.mScrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollview, "field 'mScrollView'"), R.id.scrollview, "field 'mScrollView'", ObservableScrollView.class);
        target.mSeparatorView = Utils.findRequiredView(source, R.id.separator, "field 'mSeparatorView'");
        target.mSourcesHeader = Utils.castView(Utils.findRequiredView(source, R.id.sources_section_header, "field 'mSourcesHeader'"), R.id.sources_section_header, "field 'mSourcesHeader'", TextView.class);
        target.mProjectsHeader = Utils.castView(Utils.findRequiredView(source, R.id.projects_section_header, "field 'mProjectsHeader'"), R.id.projects_section_header, "field 'mProjectsHeader'", TextView.class);
        target.mCurrentFolderTextView = Utils.castView(Utils.findRequiredView(source, R.id.current_folder_name, "field 'mCurrentFolderTextView'"), R.id.current_folder_name, "field 'mCurrentFolderTextView'", TextView.class);
        // The same view is both stored in the fragment field and given the click handler, so the
        // local view variable is reused for each clickable view.
        view = Utils.findRequiredView(source, R.id.add_folder_button, "field 'mAddFolderButton' and method 'onAddFolderButtonClick'");
        target.mAddFolderButton = Utils.castView(view, R.id.add_folder_button, "field 'mAddFolderButton'", ImageView.class);
        addFolderButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // The current folder's source type picks the dialog. A local folder opens the name
                // dialog in CreateAndExit mode, with the folder and its path as the parent. A My
                // Drive folder opens a full-screen cloud folder dialog that reports back through
                // an AddFolderListener. Any other source type ignores the click.
                SourceType sourceType = target.getHomeViewModel().getCurrentFolder().getSourceType();
                if (sourceType.isLocal()) {
                    HomeViewModel homeViewModel = target.getHomeViewModel();
                    Folder folder = homeViewModel.getCurrentFolder();
                    FolderNameDialog.showDialog(target.getFragmentManager(), null, folder.getPath(), folder, FolderNameDialog.Mode.CreateAndExit, homeViewModel);
                } else if (sourceType == SourceType.SourceTypeMyDrive) {
                    FragmentManager fragmentManager = target.getFragmentManager();
                    AddFolderListener addFolderListener = new AddFolderListener(target);
                    DialogFragment dialog = new CloudFolderDialog(addFolderListener);
                    dialog.setStyle(0, R.style.DialogFullScreen);
                    dialog.show(fragmentManager, null);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_content_button, "field 'mSortContentButton' and method 'onSortContentButtonClick'");
        target.mSortContentButton = Utils.castView(view, R.id.sort_content_button, "field 'mSortContentButton'", ImageView.class);
        sortContentButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // The sort dialog is anchored to the tapped button itself rather than to a
                // rectangle, and it fades out on exit.
                SortOptionsDialog dialog = new SortOptionsDialog();
                dialog.anchorRect = null;
                dialog.anchorView = clickedView;
                dialog.setStyle(0, R.style.DialogFullScreen);
                dialog.exitAnimation = R.anim.fade_out_click;
                // requireFragmentManager throws if the fragment is not attached. The add-folder
                // handler above uses getFragmentManager instead.
                dialog.show(target.requireFragmentManager(), null);
            }
        });
        view = Utils.findRequiredView(source, R.id.grid_list_transform_button, "field 'mChangeDisplayModeButton' and method 'onChangeDisplayModeClick'");
        target.mChangeDisplayModeButton = Utils.castView(view, R.id.grid_list_transform_button, "field 'mChangeDisplayModeButton'", ImageView.class);
        changeDisplayModeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // The flag is true when the current mode is DETAILED_GRID. It is written
                // synchronously with commit under "DirContentDisplayMode" and then passed to
                // applyDisplayMode, so the preference is stored before the view changes.
                boolean detailedGrid = target.displayController.settings.displayMode == DisplayMode.DETAILED_GRID;
                AppPreferences.getInstance().edit().putBoolean("DirContentDisplayMode", detailedGrid).commit();
                target.applyDisplayMode(detailedGrid);

                // For example, when the mode was DETAILED_GRID, both the tooltip and the content
                // description use the show-as-list string. Otherwise they use the show-as-grid
                // string.
                int tooltipRes = detailedGrid ? R.string.home_screen_show_as_list_tooltip : R.string.home_screen_show_as_grid_tooltip;
                d.b.a(target.mChangeDisplayModeButton, target.getString(tooltipRes));
                target.mChangeDisplayModeButton.setContentDescription(target.getString(tooltipRes));
            }
        });
        target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.folder_loading_progress_bar, "field 'mProgressBar'"), R.id.folder_loading_progress_bar, "field 'mProgressBar'", CircularProgressView.class);
        // All three source cards call the same onSourceGateClick and pass the clicked card, which
        // is how the fragment tells them apart.
        view = Utils.findRequiredView(source, R.id.google_drive_card, "method 'onSourceGateClick'");
        googleDriveCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onSourceGateClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.shared_with_me_card, "method 'onSourceGateClick'");
        sharedWithMeCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onSourceGateClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_drive_card, "method 'onSourceGateClick'");
        myDriveCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onSourceGateClick(clickedView);
            }
        });
    }

    /**
     * The target is read and nulled first, so a second call fails with IllegalStateException
     * instead of touching fields that are already cleared.
     */
    @Override
    public void unbind()
    {
        DirectoryContentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProjectsRecycler = null;
        target.mFoldersRecycler = null;
        target.mScrollView = null;
        target.mSeparatorView = null;
        target.mSourcesHeader = null;
        target.mProjectsHeader = null;
        target.mCurrentFolderTextView = null;
        target.mAddFolderButton = null;
        target.mSortContentButton = null;
        target.mChangeDisplayModeButton = null;
        target.mProgressBar = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold handlers that capture the fragment.
        addFolderButtonView.setOnClickListener(null);
        addFolderButtonView = null;
        sortContentButtonView.setOnClickListener(null);
        sortContentButtonView = null;
        changeDisplayModeButtonView.setOnClickListener(null);
        changeDisplayModeButtonView = null;
        googleDriveCardView.setOnClickListener(null);
        googleDriveCardView = null;
        sharedWithMeCardView.setOnClickListener(null);
        sharedWithMeCardView = null;
        myDriveCardView.setOnClickListener(null);
        myDriveCardView = null;
    }
}
