/*
 * Adds the My Drive specific views of ProjectDetailsMyDriveFragment on top of the shared project
 * details binding: the superclass binds the common views and clicks first, then this constructor
 * binds author, description, snapshot, dropdown, tip and layout views and wires debounced clicks
 * for the snapshots dropdown, cloud details and share-to-classroom views. unbind() clears this
 * layer's fields and listeners, then calls the superclass unbind, and a second call throws
 * IllegalStateException.
 */
package com.evnenor.projectDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.CustomVideoTextureView;
import com.evnenor.gui.views.SimpleDropDownLayout;

import butterknife.internal.Utils;
import bindingsupport.DebouncingClickListener;

public class ProjectDetailsMyDriveFragment_ViewBinding extends ProjectDetailsFragment_ViewBinding {
    /**
     * The same object as the superclass's fragment field, held separately so this layer's unbind
     * can tell whether it already ran.
     */
    public ProjectDetailsMyDriveFragment fragment3;
    public View snapshotsDropdownView;
    public View cloudDetailsView;
    public View shareToClassroomView;

    public ProjectDetailsMyDriveFragment_ViewBinding(ProjectDetailsMyDriveFragment projectDetailsMyDriveFragment, View view) {
        // The superclass must run first because it binds the invite and share views with their
        // click listeners, which this class looks up again below.
        super(projectDetailsMyDriveFragment, view);
        this.fragment3 = projectDetailsMyDriveFragment;
        projectDetailsMyDriveFragment.mAuthorAvatar = Utils.castView(Utils.findRequiredView(view, R.id.my_drive_dialog_avatar, "field 'mAuthorAvatar'"), R.id.my_drive_dialog_avatar, "field 'mAuthorAvatar'", ImageView.class);
        projectDetailsMyDriveFragment.mAuthorName = Utils.castView(Utils.findRequiredView(view, R.id.my_drive_dialog_project_owner, "field 'mAuthorName'"), R.id.my_drive_dialog_project_owner, "field 'mAuthorName'", TextView.class);
        projectDetailsMyDriveFragment.mProjectDescription = Utils.castView(Utils.findRequiredView(view, R.id.project_description, "field 'mProjectDescription'"), R.id.project_description, "field 'mProjectDescription'", TextView.class);
        // castView throws with a message naming the field if snapshots_recycler is not a
        // RecyclerView.
        projectDetailsMyDriveFragment.mSnapshotsRecycler = Utils.castView(Utils.findRequiredView(view, R.id.snapshots_recycler, "field 'mSnapshotsRecycler'"), R.id.snapshots_recycler, "field 'mSnapshotsRecycler'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.snapshots_dropdown, "field 'mSnapshotsDropdown' and method 'onSnapshotsClick'");
        projectDetailsMyDriveFragment.mSnapshotsDropdown = Utils.castView(view2, R.id.snapshots_dropdown, "field 'mSnapshotsDropdown'", SimpleDropDownLayout.class);
        this.snapshotsDropdownView = view2;
        view2.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsMyDriveFragment.onSnapshotsClick();
            }
        });

        // Like the snapshots dropdown, this view is stored as a SimpleDropDownLayout field and
        // also kept for its click listener.
        View view3 = Utils.findRequiredView(view, R.id.cloud_project_details, "field 'mProjectDetails' and method 'cloudProjectDetails'");
        projectDetailsMyDriveFragment.mProjectDetails = Utils.castView(view3, R.id.cloud_project_details, "field 'mProjectDetails'", SimpleDropDownLayout.class);
        this.cloudDetailsView = view3;
        view3.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsMyDriveFragment.cloudProjectDetails();
            }
        });

        // The tip view must be a CustomVideoTextureView in this layout, or castView throws.
        projectDetailsMyDriveFragment.mVideoLinkTip = Utils.castView(Utils.findRequiredView(view, R.id.video_link_tip, "field 'mVideoLinkTip'"), R.id.video_link_tip, "field 'mVideoLinkTip'", CustomVideoTextureView.class);
        // The three text views are stored as plain View with no cast.
        projectDetailsMyDriveFragment.mInviteText = Utils.findRequiredView(view, R.id.invite_text, "field 'mInviteText'");
        projectDetailsMyDriveFragment.mShareText = Utils.findRequiredView(view, R.id.share_text, "field 'mShareText'");
        projectDetailsMyDriveFragment.mGoogleClassroomText = Utils.findRequiredView(view, R.id.google_classroom_text, "field 'mGoogleClassroomText'");
        // invite and share are the same ids the superclass bound as mInviteButton and
        // mShareButton; here they must also be LinearLayouts, and the superclass listeners stay
        // attached.
        projectDetailsMyDriveFragment.mInviteLayout = Utils.castView(Utils.findRequiredView(view, R.id.invite, "field 'mInviteLayout'"), R.id.invite, "field 'mInviteLayout'", LinearLayout.class);
        projectDetailsMyDriveFragment.mShareLayout = Utils.castView(Utils.findRequiredView(view, R.id.share, "field 'mShareLayout'"), R.id.share, "field 'mShareLayout'", LinearLayout.class);
        // One lookup fills the layout field and receives the click listener, which calls
        // onShareToGoogleClassroomClick.
        View view4 = Utils.findRequiredView(view, R.id.share_to_google_classroom, "field 'mShareToGoogleClassroomLayout' and method 'onShareToGoogleClassroomClick'");
        projectDetailsMyDriveFragment.mShareToGoogleClassroomLayout = Utils.castView(view4, R.id.share_to_google_classroom, "field 'mShareToGoogleClassroomLayout'", LinearLayout.class);
        this.shareToClassroomView = view4;
        view4.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsMyDriveFragment.onShareToGoogleClassroomClick();
            }
        });

        // The icon is a plain View and gets no listener, so taps on it reach only its enclosing
        // layout.
        projectDetailsMyDriveFragment.mShareToGoogleClassroomIcon = Utils.findRequiredView(view, R.id.google_classroom_icon, "field 'mShareToGoogleClassroomIcon'");
    }

    @Override
    public void unbind() {
        ProjectDetailsMyDriveFragment projectDetailsMyDriveFragment = this.fragment3;
        if (projectDetailsMyDriveFragment != null) {
            // Clearing fragment3 first sends any repeated unbind to the throw below.
            this.fragment3 = null;
            projectDetailsMyDriveFragment.mAuthorAvatar = null;
            projectDetailsMyDriveFragment.mAuthorName = null;
            projectDetailsMyDriveFragment.mProjectDescription = null;
            projectDetailsMyDriveFragment.mSnapshotsRecycler = null;
            projectDetailsMyDriveFragment.mSnapshotsDropdown = null;
            projectDetailsMyDriveFragment.mProjectDetails = null;
            projectDetailsMyDriveFragment.mVideoLinkTip = null;
            projectDetailsMyDriveFragment.mInviteText = null;
            projectDetailsMyDriveFragment.mShareText = null;
            projectDetailsMyDriveFragment.mGoogleClassroomText = null;
            projectDetailsMyDriveFragment.mInviteLayout = null;
            projectDetailsMyDriveFragment.mShareLayout = null;
            projectDetailsMyDriveFragment.mShareToGoogleClassroomLayout = null;
            projectDetailsMyDriveFragment.mShareToGoogleClassroomIcon = null;
            // Only the three listeners set in this class are detached here; the invite and share
            // listeners belong to the superclass and are removed by its unbind.
            this.snapshotsDropdownView.setOnClickListener(null);
            this.snapshotsDropdownView = null;
            this.cloudDetailsView.setOnClickListener(null);
            this.cloudDetailsView = null;
            this.shareToClassroomView.setOnClickListener(null);
            this.shareToClassroomView = null;
            // Runs after this layer is cleared, so the superclass then clears mInviteButton and
            // mShareButton and detaches their listeners.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
