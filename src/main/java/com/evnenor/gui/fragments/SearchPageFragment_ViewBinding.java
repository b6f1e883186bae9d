/*
 * Connects SearchPageFragment's view fields to the views of its inflated layout and reads one
 * spacing dimension from resources. The constructor looks up each required view by id and casts it
 * where the field type is TextView or EditText. It installs no listeners, so unbind only clears
 * the fields and throws if called a second time.
 */
package com.evnenor.gui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;

public class SearchPageFragment_ViewBinding implements Unbinder {
  public SearchPageFragment target;

  public SearchPageFragment_ViewBinding(SearchPageFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type.
    target.mSearchProjectEditText = Utils.castView(Utils.findRequiredView(source, R.id.search_projects_edit_text, "field 'mSearchProjectEditText'"), R.id.search_projects_edit_text, "field 'mSearchProjectEditText'", EditText.class);
    target.mLocalResultsContainer = Utils.findRequiredView(source, R.id.local_results_container, "field 'mLocalResultsContainer'");
    target.mMyDriveResultsContainer = Utils.findRequiredView(source, R.id.mdrive_results_container, "field 'mMyDriveResultsContainer'");
    target.mLocalResultsHeader = Utils.castView(Utils.findRequiredView(source, R.id.local_results_header, "field 'mLocalResultsHeader'"), R.id.local_results_header, "field 'mLocalResultsHeader'", TextView.class);
    target.mCloudResultsHeader = Utils.castView(Utils.findRequiredView(source, R.id.mdrive_results_header, "field 'mCloudResultsHeader'"), R.id.mdrive_results_header, "field 'mCloudResultsHeader'", TextView.class);
    target.mLocalNoResultsText = Utils.castView(Utils.findRequiredView(source, R.id.local_no_results, "field 'mLocalNoResultsText'"), R.id.local_no_results, "field 'mLocalNoResultsText'", TextView.class);
    target.mMyDriveNoResultsText = Utils.castView(Utils.findRequiredView(source, R.id.my_drive_no_results, "field 'mMyDriveNoResultsText'"), R.id.my_drive_no_results, "field 'mMyDriveNoResultsText'", TextView.class);
    target.mSeparatorView = Utils.findRequiredView(source, R.id.local_cloud_results_separator, "field 'mSeparatorView'");
    // The spacing is read in pixels once, at bind time, and is not cleared by unbind.
    target.mThumbnailsSpacing = source.getContext().getResources().getDimensionPixelSize(R.dimen.recent_projects_thumbnails_spacing);
  }

  @Override
  public void unbind() {
    SearchPageFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the fragment itself stays usable once it is bound again.
    target.mSearchProjectEditText = null;
    target.mLocalResultsContainer = null;
    target.mMyDriveResultsContainer = null;
    target.mLocalResultsHeader = null;
    target.mCloudResultsHeader = null;
    target.mLocalNoResultsText = null;
    target.mMyDriveNoResultsText = null;
    target.mSeparatorView = null;
  }
}
