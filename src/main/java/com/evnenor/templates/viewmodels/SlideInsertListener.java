/*
 * Insert callbacks with no cache to clean up: completion posts slideInsertedEvent, and
 * onSlideInserted only reports a copy error with code "insert 1".
 */
package com.evnenor.templates.viewmodels;

import com.evnenor.templates.interfaces.ISlidesExtractorAndInserter;

class SlideInsertListener implements ISlidesExtractorAndInserter.IOnSlideInsertedListener
{
	public final ProjectTemplateViewModel viewModel;

	public SlideInsertListener(ProjectTemplateViewModel viewModel)
	{
		this.viewModel = viewModel;
	}

	@Override
	public void onInsertionComplete()
	{
		viewModel.slideInsertedEvent.postValue(true);
	}

	@Override
	public void onSlideInserted(String slidePath)
	{
		ProjectTemplateViewModel.reportTemplateCopyError(viewModel, slidePath, "insert 1");
	}

}
