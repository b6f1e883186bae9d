/*
 * Looks up the fragment's labels, avatar, action buttons and details dropdown inside a source view
 * tree, stores them in the fragment's fields, and attaches click listeners that forward taps to
 * the fragment's handler methods. The constructor does all lookup and wiring at once.
 * Utils.findRequiredView throws when an id is missing, and the description string names the field
 * or method in the error. unbind is meant to run once afterwards. It clears the fragment's fields
 * and detaches every listener, and a second call throws IllegalStateException.
 */
package com.evnenor.gui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.SimpleDropDownLayout;

public class MyDrivePlayerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings have been cleared, which unbind checks so
   * that it can reject a second call.
   */
  public MyDrivePlayerFragment target;

  /**
   * The clickable views are kept here as well as in the fragment because unbind nulls the
   * fragment's fields first and still needs these views to remove their listeners.
   */
  public View viewShareToGoogleClassroom;

  public View viewDownloadButton;

  public View viewShareButton;

  public View viewDelete;

  public View viewBack;

  public View viewCloudProjectDetails;

  public MyDrivePlayerFragment_ViewBinding(final MyDrivePlayerFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. Each view is looked up once and
    // then stored both in the fragment and in the matching field here.
    View view;
    // Each label is found and cast in one step. castView checks the widget against the given class
    // and fails, naming the field, if the layout holds a different type.
    target.mCreatedDate = Utils.castView(Utils.findRequiredView(source, R.id.created_date, "field 'mCreatedDate'"), R.id.created_date, "field 'mCreatedDate'", TextView.class);
    target.mModifiedDate = Utils.castView(Utils.findRequiredView(source, R.id.modified_date, "field 'mModifiedDate'"), R.id.modified_date, "field 'mModifiedDate'", TextView.class);
    target.mFileSize = Utils.castView(Utils.findRequiredView(source, R.id.file_size, "field 'mFileSize'"), R.id.file_size, "field 'mFileSize'", TextView.class);
    target.mSlidesCount = Utils.castView(Utils.findRequiredView(source, R.id.slides_count, "field 'mSlidesCount'"), R.id.slides_count, "field 'mSlidesCount'", TextView.class);
    target.mRecLength = Utils.castView(Utils.findRequiredView(source, R.id.rec_length, "field 'mRecLength'"), R.id.rec_length, "field 'mRecLength'", TextView.class);
    target.mProjectName = Utils.castView(Utils.findRequiredView(source, R.id.my_drive_dialog_project_name, "field 'mProjectName'"), R.id.my_drive_dialog_project_name, "field 'mProjectName'", TextView.class);
    target.mViewsCount = Utils.castView(Utils.findRequiredView(source, R.id.my_drive_dialog_views_count, "field 'mViewsCount'"), R.id.my_drive_dialog_views_count, "field 'mViewsCount'", TextView.class);
    target.mProjectOwner = Utils.castView(Utils.findRequiredView(source, R.id.my_drive_dialog_project_owner, "field 'mProjectOwner'"), R.id.my_drive_dialog_project_owner, "field 'mProjectOwner'", TextView.class);
    target.mAuthorAvatar = Utils.castView(Utils.findRequiredView(source, R.id.my_drive_dialog_avatar, "field 'mAuthorAvatar'"), R.id.my_drive_dialog_avatar, "field 'mAuthorAvatar'", ImageView.class);
    // The description names both the field and the handler, so an error from a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.share_to_google_classroom, "field 'mShareToGoogleClassroomLayout' and method 'onShareToGoogleClassroomClick'");
    target.mShareToGoogleClassroomLayout = view;
    viewShareToGoogleClassroom = view;
    // The debouncing listener filters rapid repeated taps before calling doClick, which forwards
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareToGoogleClassroomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_drive_download_button, "field 'mDownloadButtonLayout' and method 'onDownloadClick'");
    target.mDownloadButtonLayout = view;
    viewDownloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_drive_share_button, "field 'mShareButtonLayout' and method 'onShareClick'");
    target.mShareButtonLayout = view;
    viewShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_drive_delete, "field 'mDeleteButtonLayout' and method 'onDeleteClick'");
    target.mDeleteButtonLayout = view;
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only the delete handler receives the clicked view. The other handlers take no arguments.
        target.onDeleteClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackButton' and method 'onBackClick'");
    target.mBackButton = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // These five views are stored as plain Views with no cast, so any widget type in the layout is
    // accepted for them.
    target.mDownloadButtonText = Utils.findRequiredView(source, R.id.download_text, "field 'mDownloadButtonText'");
    target.mShareButtonText = Utils.findRequiredView(source, R.id.share_text, "field 'mShareButtonText'");
    target.mDeleteButtonText = Utils.findRequiredView(source, R.id.delete_text, "field 'mDeleteButtonText'");
    target.mGoogleClassroomText = Utils.findRequiredView(source, R.id.google_classroom_text, "field 'mGoogleClassroomText'");
    target.mShareToGoogleClassroomButtonIcon = Utils.findRequiredView(source, R.id.google_classroom_icon, "field 'mShareToGoogleClassroomButtonIcon'");
    // The dropdown is cast to SimpleDropDownLayout for the fragment's field. The uncast view is
    // what is kept for unbind.
    view = Utils.findRequiredView(source, R.id.cloud_project_details, "field 'mDetailsDropdown' and method 'onDetailsClick'");
    target.mDetailsDropdown = Utils.castView(view, R.id.cloud_project_details, "field 'mDetailsDropdown'", SimpleDropDownLayout.class);
    viewCloudProjectDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetailsClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyDrivePlayerFragment target = this.target;
    // A null target means unbind already ran. A repeat call fails here instead of reaching
    // listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the view tree be released even if the fragment
    // object lives on.
    target.mCreatedDate = null;
    target.mModifiedDate = null;
    target.mFileSize = null;
    target.mSlidesCount = null;
    target.mRecLength = null;
    target.mProjectName = null;
    target.mViewsCount = null;
    target.mProjectOwner = null;
    target.mAuthorAvatar = null;
    target.mShareToGoogleClassroomLayout = null;
    target.mDownloadButtonLayout = null;
    target.mShareButtonLayout = null;
    target.mDeleteButtonLayout = null;
    target.mBackButton = null;
    target.mDownloadButtonText = null;
    target.mShareButtonText = null;
    target.mDeleteButtonText = null;
    target.mGoogleClassroomText = null;
    target.mShareToGoogleClassroomButtonIcon = null;
    target.mDetailsDropdown = null;

    // The anonymous listeners capture the fragment, so they are removed explicitly. Otherwise the
    // views would keep calling into a fragment whose view fields are now null.
    viewShareToGoogleClassroom.setOnClickListener(null);
    viewShareToGoogleClassroom = null;
    viewDownloadButton.setOnClickListener(null);
    viewDownloadButton = null;
    viewShareButton.setOnClickListener(null);
    viewShareButton = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCloudProjectDetails.setOnClickListener(null);
    viewCloudProjectDetails = null;
  }
}
