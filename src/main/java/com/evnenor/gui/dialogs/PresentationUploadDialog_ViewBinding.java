/*
 * Binds the upload dialog's view groups, buttons, progress widgets and labels from its layout into
 * the dialog's fields, and routes button clicks to the dialog's handlers. Most views are required
 * and make the constructor throw if absent. The share link, share link group and share button are
 * looked up with plain findViewById instead, so a layout without them leaves those fields null and
 * the share button without a listener. unbind undoes the wiring once: it nulls the fields, removes
 * the listeners, and skips the share button when it was never found.
 */
package com.evnenor.gui.dialogs;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public class PresentationUploadDialog_ViewBinding implements Unbinder {
  public PresentationUploadDialog target;

  /**
   * Each of these fields keeps a clicked view for unbind. gone3 stays null when the layout has no
   * share button.
   */
  public View gone;

  public View gone2;

  public View gone3;

  public View gone4;

  public PresentationUploadDialog_ViewBinding(final PresentationUploadDialog target, View source) {
    this.target = target;

    View view;
    // The four group fields must be ConstraintLayout Group widgets. castView fails, naming the
    // field, for any other type.
    target.mBlockingGuiGroup = Utils.castView(Utils.findRequiredView(source, R.id.gui_blocking_widgets_group, "field 'mBlockingGuiGroup'"), R.id.gui_blocking_widgets_group, "field 'mBlockingGuiGroup'", Group.class);
    target.mZippingWidgetsGroup = Utils.castView(Utils.findRequiredView(source, R.id.packing_in_progress_viewgroup, "field 'mZippingWidgetsGroup'"), R.id.packing_in_progress_viewgroup, "field 'mZippingWidgetsGroup'", Group.class);
    target.mMainScreenWidgetsGroup = Utils.castView(Utils.findRequiredView(source, R.id.mainscreen_viewgroup, "field 'mMainScreenWidgetsGroup'"), R.id.mainscreen_viewgroup, "field 'mMainScreenWidgetsGroup'", Group.class);
    target.mUploadInfoWidgetsGroup = Utils.castView(Utils.findRequiredView(source, R.id.uploading_viewgroup, "field 'mUploadInfoWidgetsGroup'"), R.id.uploading_viewgroup, "field 'mUploadInfoWidgetsGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton' and method 'onQuitAndDiscardChanges'");
    // The same view object serves both as the dialog's typed field and as the holder of the
    // listener.
    target.mCancelButton = Utils.castView(view, R.id.cancel_button, "field 'mCancelButton'", TextView.class);
    gone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuitAndDiscardChanges();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_changes_button, "field 'mDoneButton' and method 'onQuitAndSaveChanges'");
    target.mDoneButton = Utils.castView(view, R.id.save_changes_button, "field 'mDoneButton'", TextView.class);
    gone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuitAndSaveChanges();
      }
    });
    // findViewById returns null when the id is absent from this layout, and the field is then left
    // null instead of the lookup throwing.
    target.mShareLinkView = Utils.castView(source.findViewById(R.id.share_link), R.id.share_link, "field 'mShareLinkView'", TextView.class);
    target.mShareLinkGroup = Utils.castView(source.findViewById(R.id.share_link_group), R.id.share_link_group, "field 'mShareLinkGroup'", Group.class);
    view = source.findViewById(R.id.share_button);
    target.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", TextView.class);
    // A listener is attached, and the view remembered in gone3, only when the share button was
    // found.
    if (view != null) {
      gone3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onShareButtonClick();
        }
      });
    }
    target.mTitleHeader = Utils.castView(Utils.findRequiredView(source, R.id.dialog_title_header, "field 'mTitleHeader'"), R.id.dialog_title_header, "field 'mTitleHeader'", TextView.class);
    target.mUploadProcessHint = Utils.castView(Utils.findRequiredView(source, R.id.upload_process_hint, "field 'mUploadProcessHint'"), R.id.upload_process_hint, "field 'mUploadProcessHint'", TextView.class);
    // Upload progress is shown through a SeekBar, so this view must be a SeekBar or a subclass of
    // one.
    target.mUploadProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.upload_progress_bar, "field 'mUploadProgressBar'"), R.id.upload_progress_bar, "field 'mUploadProgressBar'", SeekBar.class);
    target.mUploadProgressMBytes = Utils.castView(Utils.findRequiredView(source, R.id.upload_progress_megabytes, "field 'mUploadProgressMBytes'"), R.id.upload_progress_megabytes, "field 'mUploadProgressMBytes'", TextView.class);
    target.mUploadProgressPerc = Utils.castView(Utils.findRequiredView(source, R.id.upload_progress_percentage, "field 'mUploadProgressPerc'"), R.id.upload_progress_percentage, "field 'mUploadProgressPerc'", TextView.class);
    // The packing cancel button is not stored in the dialog. Only its handler is bound, and that
    // handler receives the clicked view.
    view = Utils.findRequiredView(source, R.id.cancel_packing_button, "method 'onCancelPackingButtonClick'");
    gone4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelPackingButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PresentationUploadDialog target = this.target;
    // A repeat call is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlockingGuiGroup = null;
    target.mZippingWidgetsGroup = null;
    target.mMainScreenWidgetsGroup = null;
    target.mUploadInfoWidgetsGroup = null;
    target.mCancelButton = null;
    target.mDoneButton = null;
    target.mShareLinkView = null;
    target.mShareLinkGroup = null;
    target.mShareButton = null;
    target.mTitleHeader = null;
    target.mUploadProcessHint = null;
    target.mUploadProgressBar = null;
    target.mUploadProgressMBytes = null;
    target.mUploadProgressPerc = null;

    // The required buttons are non-null after construction, so their listeners are removed without
    // a null check.
    gone.setOnClickListener(null);
    gone = null;
    gone2.setOnClickListener(null);
    gone2 = null;
    // The share button is optional in the layout
    if (gone3 != null) {
      gone3.setOnClickListener(null);
      gone3 = null;
    }
    gone4.setOnClickListener(null);
    gone4 = null;
  }
}
