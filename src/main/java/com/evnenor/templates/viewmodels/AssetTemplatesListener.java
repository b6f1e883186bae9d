/*
 * First stage of a two-stage template load: receives the bundled asset templates, appends them to
 * a list shared with the next stage, then starts the loader's second load with a
 * NetworkCheckListener that appends its own results to that same list. Both success and failure
 * move on to the second stage, so the final listener sees asset templates first and remote or
 * cached ones after them.
 */
package com.evnenor.templates.viewmodels;

import android.content.res.AssetManager;

import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling;
import com.evnenor.templates.model.TemplateCategoryItemObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AssetTemplatesListener implements IOnTemplatesProviderListenerWithErrorHandling
{
	public final ProjectTemplateViewModel viewModel;
	/**
	 * Shared by the whole chain: this listener and the NetworkCheckListener it creates both append
	 * into it, so each load needs a fresh list.
	 */
	public final ArrayList<TemplateCategoryItemObject> loadedTemplates;
	public final boolean showBlackboard;
	public final boolean useAssets;
	public final IOnTemplatesProviderListenerWithErrorHandling listener;
	public final AssetManager assetManager;
	public final boolean isLocal;

	public AssetTemplatesListener(AssetManager assetManager,
								  IOnTemplatesProviderListenerWithErrorHandling listener,
								  ProjectTemplateViewModel viewModel, ArrayList<TemplateCategoryItemObject> loadedTemplates,
								  boolean showBlackboard, boolean useAssets, boolean isLocal)
	{
		this.viewModel = viewModel;
		this.loadedTemplates = loadedTemplates;
		this.showBlackboard = showBlackboard;
		this.useAssets = useAssets;
		this.listener = listener;
		this.assetManager = assetManager;
		this.isLocal = isLocal;
	}

	@Override
	public void onTemplatesLoaded(List<TemplateCategoryItemObject> templates)
	{
		loadedTemplates.addAll(templates);

		NetworkCheckListener networkCheckListener = new NetworkCheckListener(this, loadedTemplates,
				listener, assetManager, showBlackboard, isLocal);
		viewModel.templatesLoader.loadTemplates(networkCheckListener);
	}

	@Override
	public void onFailed(int code, String message)
	{
		// The failure goes to the final listener at once, yet loading continues, so that listener
		// can still receive a template list afterwards.
		listener.onFailed(code, message);
		List<TemplateCategoryItemObject> emptyList = Collections.emptyList();
		loadedTemplates.addAll(emptyList);
		NetworkCheckListener networkCheckListener = new NetworkCheckListener(this,
				loadedTemplates, listener, assetManager, showBlackboard, isLocal);
		viewModel.templatesLoader.loadTemplates(networkCheckListener);
	}

}
