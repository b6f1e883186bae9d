/*
 * Insert callbacks for a template whose project sits in the local cache: completion posts
 * slideInsertedEvent, while onSlideInserted is handled as a copy error.
 */
package com.evnenor.templates.viewmodels;

import com.evnenor.templates.interfaces.ISlidesExtractorAndInserter;
import com.evnenor.templates.model.TemplatesObject;
import com.evnenor.utility.FileUtility;

class CachedSlideInsertListener implements ISlidesExtractorAndInserter.IOnSlideInsertedListener
{
	public final ProjectTemplateViewModel viewModel;
	public final TemplatesObject templateObject;

	public CachedSlideInsertListener(ProjectTemplateViewModel viewModel, TemplatesObject templatesModel)
	{
		this.viewModel = viewModel;
		templateObject = templatesModel;
	}

	@Override
	public void onInsertionComplete()
	{
		viewModel.slideInsertedEvent.postValue(true);
	}

	@Override
	public void onSlideInserted(String slidePath)
	{
		// Cached files are deleted and the path cleared before the error is reported with code
		// "insert 2".
		FileUtility.deletePath(templateObject.getLocalCachePath());
		templateObject.setLocalCachePath(null);
		ProjectTemplateViewModel.reportTemplateCopyError(viewModel, slidePath, "insert 2");
	}

}
