/*
 * Finds each required child of the fragment's inflated layout by resource id, casts it to the
 * field's declared type and stores it on the fragment, then attaches click listeners that route
 * taps to the fragment's handler methods. The constructor needs a root view that already contains
 * every id; unbind is the one teardown path, clearing the fragment's fields and detaching each
 * listener it attached. The binding keeps its own reference to every clicked view so that unbind
 * can reach views the fragment never stores, such as the two cards bound only to a method. After
 * unbind the object is spent, and a second call throws.
 */
package com.evnenor.gui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CircularProgressView;
import com.evnenor.gui.views.AutoSpanRecyclerView;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public class DirectoryContentFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment being bound; unbind sets this to null, and that null is how a repeated unbind
     * is detected.
     */
    public DirectoryContentFragment target;
    /**
     * These views are kept solely so unbind can remove their click listeners; the last two are
     * held nowhere else because the fragment has no field for them.
     */
    public View addFolderButtonView;
    public View sortContentButtonView;
    public View displayModeButtonView;
    public View myDriveCardView;
    public View sharedWithMeCardView;
    public View googleDriveCardView;
    public View sharedWithOrganisationCardView;

    /**
     * Ids are searched under source, so a root that lacks any of them makes findRequiredView
     * throw, with the quoted field or method text in its message.
     */
    public DirectoryContentFragment_ViewBinding(final DirectoryContentFragment target, View source)
    {
        this.target = target;

        // Holder reused for each view that gets both a field and a listener, so the same found
        // instance is cast, stored and wired without a second lookup.
        View view;
        // castView checks the found view against the requested class and fails with the field name
        // if the layout holds a different widget type, instead of storing a wrong-typed reference.
        target.mProjectsRecycler = Utils.castView(Utils.findRequiredView(source, R.id.projects_thumbnails_container, "field 'mProjectsRecycler'"), R.id.projects_thumbnails_container, "field 'mProjectsRecycler'", AutoSpanRecyclerView.class);
        target.mFoldersRecycler = Utils.castView(Utils.findRequiredView(source, R.id.folders_thumbnails_container, "field 'mFoldersRecycler'"), R.id.folders_thumbnails_container, "field 'mFoldersRecycler'", AutoSpanRecyclerView.class);
        target.mScrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollview, "field 'mScrollView'"), R.id.scrollview, "field 'mScrollView'", ObservableScrollView.class);
        // Stored as a plain View, so no cast step is needed.
        target.mSeparatorView = Utils.findRequiredView(source, R.id.separator, "field 'mSeparatorView'");
        target.mSourcesHeader = Utils.castView(Utils.findRequiredView(source, R.id.sources_section_header, "field 'mSourcesHeader'"), R.id.sources_section_header, "field 'mSourcesHeader'", TextView.class);
        target.mProjectsHeader = Utils.castView(Utils.findRequiredView(source, R.id.projects_section_header, "field 'mProjectsHeader'"), R.id.projects_section_header, "field 'mProjectsHeader'", TextView.class);
        target.mCurrentFolderTextView = Utils.castView(Utils.findRequiredView(source, R.id.current_folder_name, "field 'mCurrentFolderTextView'"), R.id.current_folder_name, "field 'mCurrentFolderTextView'", TextView.class);
        // The description names both the field and the method, so a missing id is reported against
        // both uses.
        view = Utils.findRequiredView(source, R.id.add_folder_button, "field 'mAddFolderButton' and method 'onAddFolderButtonClick'");
        target.mAddFolderButton = Utils.castView(view, R.id.add_folder_button, "field 'mAddFolderButton'", ImageView.class);
        addFolderButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onAddFolderButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_content_button, "field 'mSortContentButton' and method 'onSortContentButtonClick'");
        target.mSortContentButton = Utils.castView(view, R.id.sort_content_button, "field 'mSortContentButton'", ImageView.class);
        sortContentButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Unlike the other two toolbar buttons, this handler receives the tapped view.
                target.onSortContentButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.grid_list_transform_button, "field 'mChangeDisplayModeButton' and method 'onChangeDisplayModeClick'");
        target.mChangeDisplayModeButton = Utils.castView(view, R.id.grid_list_transform_button, "field 'mChangeDisplayModeButton'", ImageView.class);
        displayModeButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onChangeDisplayModeClick();
            }
        });
        target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.folder_loading_progress_bar, "field 'mProgressBar'"), R.id.folder_loading_progress_bar, "field 'mProgressBar'", CircularProgressView.class);
        // All four source cards call onSourceGateClick with the tapped view, so the fragment has
        // to tell the cards apart from the view it receives.
        view = Utils.findRequiredView(source, R.id.my_drive_card, "field 'mMyDriveView' and method 'onSourceGateClick'");
        target.mMyDriveView = Utils.castView(view, R.id.my_drive_card, "field 'mMyDriveView'", MaterialCardView.class);
        myDriveCardView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSourceGateClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shared_with_me_card, "field 'mSharedWithMeCard' and method 'onSourceGateClick'");
        target.mSharedWithMeCard = Utils.castView(view, R.id.shared_with_me_card, "field 'mSharedWithMeCard'", MaterialCardView.class);
        sharedWithMeCardView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSourceGateClick(v);
            }
        });
        // Bound only to the method: the fragment gets no field for this card, so the binding's
        // reference is the only one kept.
        view = Utils.findRequiredView(source, R.id.google_drive_card, "method 'onSourceGateClick'");
        googleDriveCardView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSourceGateClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shared_with_organisation_card, "method 'onSourceGateClick'");
        sharedWithOrganisationCardView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSourceGateClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copied to a local before clearing so the field clears below still reach the fragment;
        // nulling this.target first makes any later unbind hit the check and throw.
        DirectoryContentFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the old view tree be collected while the fragment
        // instance itself stays alive.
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
        target.mMyDriveView = null;
        target.mSharedWithMeCard = null;

        // The listener is removed from every view that received one in the constructor, including
        // the two cards with no fragment field, and each reference is then cleared.
        addFolderButtonView.setOnClickListener(null);
        addFolderButtonView = null;
        sortContentButtonView.setOnClickListener(null);
        sortContentButtonView = null;
        displayModeButtonView.setOnClickListener(null);
        displayModeButtonView = null;
        myDriveCardView.setOnClickListener(null);
        myDriveCardView = null;
        sharedWithMeCardView.setOnClickListener(null);
        sharedWithMeCardView = null;
        googleDriveCardView.setOnClickListener(null);
        googleDriveCardView = null;
        sharedWithOrganisationCardView.setOnClickListener(null);
        sharedWithOrganisationCardView = null;
    }
}
