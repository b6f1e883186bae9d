/*
 * Binds SearchPageFragment's fields to views of its layout by id, makes the clear button empty the
 * search text when tapped, and reads the thumbnail spacing into pixels. unbind nulls those fields
 * and removes the clear handler, and throws if it is called a second time.
 */
package com.evnenor.core.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

public class SearchPageFragment_ViewBinding implements Unbinder {

	public SearchPageFragment target;
	/**
	 * Kept so unbind can remove the clear button's handler.
	 */
	public View clearSearchButtonView;

	public SearchPageFragment_ViewBinding(final SearchPageFragment target, View source) {
		this.target = target;
		// A missing view or wrong type fails here with the quoted field description.
		target.mSearchProjectEditText = Utils.castView(Utils.findRequiredView(source, R.id.search_projects_edit_text, "field 'mSearchProjectEditText'"), R.id.search_projects_edit_text, "field 'mSearchProjectEditText'", EditText.class);

		View view;
		view = Utils.findRequiredView(source, R.id.search_page_input_clear_button, "field 'mClearSearchButton' and method 'onClearInputButtonClick'");
		target.mClearSearchButton = Utils.castView(view, R.id.search_page_input_clear_button, "field 'mClearSearchButton'", TintableImageView.class);
		clearSearchButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The edit text is read through target when the click happens. unbind removes this
				// handler, so it does not run after the field is nulled.
				target.mSearchProjectEditText.setText("");
			}
		});
		target.mLocalResultsContainer = Utils.findRequiredView(source, R.id.local_results_container, "field 'mLocalResultsContainer'");
		target.mMyDriveResultsContainer = Utils.findRequiredView(source, R.id.mdrive_results_container, "field 'mMyDriveResultsContainer'");
		target.mLocalResultsHeader = Utils.castView(Utils.findRequiredView(source, R.id.local_results_header, "field 'mLocalResultsHeader'"), R.id.local_results_header, "field 'mLocalResultsHeader'", TextView.class);
		target.mCloudResultsHeader = Utils.castView(Utils.findRequiredView(source, R.id.mdrive_results_header, "field 'mCloudResultsHeader'"), R.id.mdrive_results_header, "field 'mCloudResultsHeader'", TextView.class);
		target.mLocalNoResultsText = Utils.castView(Utils.findRequiredView(source, R.id.local_no_results, "field 'mLocalNoResultsText'"), R.id.local_no_results, "field 'mLocalNoResultsText'", TextView.class);
		target.mMyDriveNoResultsText = Utils.castView(Utils.findRequiredView(source, R.id.my_drive_no_results, "field 'mMyDriveNoResultsText'"), R.id.my_drive_no_results, "field 'mMyDriveNoResultsText'", TextView.class);
		target.mSeparatorView = Utils.findRequiredView(source, R.id.local_cloud_results_separator, "field 'mSeparatorView'");
		// The spacing is converted to whole pixels once, at bind time.
		target.mThumbnailsSpacing = source.getContext().getResources().getDimensionPixelSize(R.dimen.recent_projects_thumbnails_spacing);
	}

	@Override
	public void unbind() {
		// target becomes null after the first call, so a second call throws IllegalStateException.
		SearchPageFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.mSearchProjectEditText = null;
		target.mClearSearchButton = null;
		target.mLocalResultsContainer = null;
		target.mMyDriveResultsContainer = null;
		target.mLocalResultsHeader = null;
		target.mCloudResultsHeader = null;
		target.mLocalNoResultsText = null;
		target.mMyDriveNoResultsText = null;
		target.mSeparatorView = null;
		this.clearSearchButtonView.setOnClickListener(null);
		this.clearSearchButtonView = null;
	}
}
