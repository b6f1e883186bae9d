/*
 * Binds the views shared by the project details fragments and routes their debounced clicks to the
 * fragment's handlers. The constructor stores each looked-up view in a fragment field and keeps
 * each clickable view in its own field; unbind() clears the fragment fields, detaches every
 * listener and drops those views. Subclasses bind their extra views after this constructor and
 * call this unbind() after clearing their own, and a second unbind throws IllegalStateException.
 */
package com.evnenor.projectDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import bindingsupport.DebouncingClickListener;

public class ProjectDetailsFragment_ViewBinding implements Unbinder {
    public ProjectDetailsFragment fragment;
    /**
     * These clickable views are kept only so unbind can detach their listeners; each is set once
     * in the constructor.
     */
    public View thumbnailView;
    public View shareView;
    public View inviteView;
    public View editView;
    public View moreView;
    public View closeView;

    public ProjectDetailsFragment_ViewBinding(ProjectDetailsFragment projectDetailsFragment, View view) {
        this.fragment = projectDetailsFragment;
        // The thumbnail is both the mProjectThumbnail field and a second trigger for onEditClick,
        // the same handler the edit button uses below, so tapping either runs the same action.
        View view2 = Utils.findRequiredView(view, R.id.thumbnail, "field 'mProjectThumbnail' and method 'onEditClick'");
        projectDetailsFragment.mProjectThumbnail = Utils.castView(view2, R.id.thumbnail, "field 'mProjectThumbnail'", ImageView.class);
        this.thumbnailView = view2;
        view2.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsFragment.onEditClick();
            }
        });

        // castView throws if the found view is not a TextView, with a message naming the field.
        projectDetailsFragment.mProjectTitle = Utils.castView(Utils.findRequiredView(view, R.id.project_title, "field 'mProjectTitle'"), R.id.project_title, "field 'mProjectTitle'", TextView.class);
        // mAuthorLayout, mShareButton, mShareIcon and mInviteButton are stored as plain View with
        // no cast, so any view type in the layout satisfies them.
        projectDetailsFragment.mAuthorLayout = Utils.findRequiredView(view, R.id.author_layout, "field 'mAuthorLayout'");
        View view3 = Utils.findRequiredView(view, R.id.share, "field 'mShareButton' and method 'onShareClick'");
        projectDetailsFragment.mShareButton = view3;
        this.shareView = view3;
        view3.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsFragment.onShareClick();
            }
        });

        projectDetailsFragment.mShareIcon = Utils.findRequiredView(view, R.id.share_icon, "field 'mShareIcon'");
        projectDetailsFragment.mCreatedDate = Utils.castView(Utils.findRequiredView(view, R.id.created_date, "field 'mCreatedDate'"), R.id.created_date, "field 'mCreatedDate'", TextView.class);
        projectDetailsFragment.mModifiedDate = Utils.castView(Utils.findRequiredView(view, R.id.modified_date, "field 'mModifiedDate'"), R.id.modified_date, "field 'mModifiedDate'", TextView.class);
        projectDetailsFragment.mFileSize = Utils.castView(Utils.findRequiredView(view, R.id.file_size, "field 'mFileSize'"), R.id.file_size, "field 'mFileSize'", TextView.class);
        projectDetailsFragment.mSlidesCount = Utils.castView(Utils.findRequiredView(view, R.id.slides_count, "field 'mSlidesCount'"), R.id.slides_count, "field 'mSlidesCount'", TextView.class);
        projectDetailsFragment.mRecLength = Utils.castView(Utils.findRequiredView(view, R.id.rec_length, "field 'mRecLength'"), R.id.rec_length, "field 'mRecLength'", TextView.class);
        // Subclasses may look up this same invite id again for their own field; this listener
        // stays attached either way.
        View view4 = Utils.findRequiredView(view, R.id.invite, "field 'mInviteButton' and method 'onInviteClick'");
        projectDetailsFragment.mInviteButton = view4;
        this.inviteView = view4;
        view4.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsFragment.onInviteClick();
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.edit, "method 'onEditClick'");
        this.editView = view5;
        view5.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsFragment.onEditClick();
            }
        });

        // onMoreClick receives the clicked view, unlike the other handlers here, which take no
        // arguments.
        View view6 = Utils.findRequiredView(view, R.id.more, "method 'onMoreClick'");
        this.moreView = view6;
        view6.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsFragment.onMoreClick(view);
            }
        });

        View view7 = Utils.findRequiredView(view, R.id.close, "method 'closeDialog'");
        this.closeView = view7;
        view7.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsFragment.closeDialog();
            }
        });
    }

    @Override
    public void unbind() {
        ProjectDetailsFragment projectDetailsFragment = this.fragment;
        if (projectDetailsFragment != null) {
            // Clearing fragment first makes any repeated unbind reach the throw below.
            this.fragment = null;
            projectDetailsFragment.mProjectThumbnail = null;
            projectDetailsFragment.mProjectTitle = null;
            projectDetailsFragment.mAuthorLayout = null;
            projectDetailsFragment.mShareButton = null;
            projectDetailsFragment.mShareIcon = null;
            projectDetailsFragment.mCreatedDate = null;
            projectDetailsFragment.mModifiedDate = null;
            projectDetailsFragment.mFileSize = null;
            projectDetailsFragment.mSlidesCount = null;
            projectDetailsFragment.mRecLength = null;
            projectDetailsFragment.mInviteButton = null;
            // Every view given a listener in the constructor is detached here; a new click binding
            // needs a matching pair of lines, or its listener and the captured fragment stay
            // reachable from the view.
            this.thumbnailView.setOnClickListener(null);
            this.thumbnailView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.inviteView.setOnClickListener(null);
            this.inviteView = null;
            this.editView.setOnClickListener(null);
            this.editView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
