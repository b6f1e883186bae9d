/*
 * Second stage of the template load: appends the loader's templates to the list that already holds
 * the asset templates, and hands the combined list to the final listener. On failure it falls back
 * to the loader's cached templates. On retry it restarts the whole chain from the asset listing.
 */
package com.evnenor.templates.viewmodels;

import android.content.res.AssetManager;

import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling;
import com.evnenor.templates.interfaces.IOnTemplatesProviderWithNetworkCheckListener;
import com.evnenor.templates.model.TemplateCategoryItemObject;

import java.util.ArrayList;
import java.util.List;

class NetworkCheckListener implements IOnTemplatesProviderWithNetworkCheckListener
{
	public final AssetTemplatesListener parent;
	public final ArrayList<TemplateCategoryItemObject> loadedTemplates;
	public final IOnTemplatesProviderListenerWithErrorHandling listener;
	public final AssetManager assetManager;
	public final boolean showBlackboard;
	public final boolean isLocal;

	public NetworkCheckListener(AssetTemplatesListener parent, ArrayList<TemplateCategoryItemObject> loadedTemplates,
								IOnTemplatesProviderListenerWithErrorHandling listener, AssetManager assetManager,
								boolean showBlackboard, boolean isLocal)
	{
		this.parent = parent;
		this.loadedTemplates = loadedTemplates;
		this.listener = listener;
		this.assetManager = assetManager;
		this.showBlackboard = showBlackboard;
		this.isLocal = isLocal;
	}

	@Override
	public void onTemplatesLoaded(List<TemplateCategoryItemObject> templates)
	{
		loadedTemplates.addAll(templates);
		listener.onTemplatesLoaded(loadedTemplates);
	}

	@Override
	public void onFailed(int code, String message)
	{
		// get cached templates
		final List<TemplateCategoryItemObject> cachedTemplates = parent.viewModel.templatesLoader.getCachedTemplates();
		// The cached list is delivered before the failure, so the cached and asset templates can
		// be shown even though onFailed follows.
		loadedTemplates.addAll(cachedTemplates);
		listener.onTemplatesLoaded(loadedTemplates);
		listener.onFailed(code, message);
	}

	@Override
	public void onRetry()
	{
		// Restarts with a new empty list rather than loadedTemplates, so templates from the failed
		// attempt are not added twice; useAssets is passed as false.
		parent.viewModel.loadTemplateList(showBlackboard, new AssetTemplatesListener(assetManager,
				listener, parent.viewModel, new ArrayList<>(), showBlackboard, false, isLocal));
	}
}
