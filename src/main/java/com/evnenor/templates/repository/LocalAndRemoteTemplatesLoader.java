/*
 * Supplies template categories to the catalog from four sources: the server catalog (cached as
 * JSON through TemplatesJsonResponseCacher, with its ETag kept in ApplicationPreferences), bundled
 * assets through AssetsProjectsLoader, default empty projects through EmptyProjectsLoader, and the
 * user's own templates. The user's templates come from two asynchronous loads, the ACP server list
 * and the persistent local cache folder, which loadMyTemplates joins through
 * createCombinedNotifier into one hidden category. The server and ACP callbacks fall back to
 * cached or empty lists on failure, so listeners still receive data. getTemplates serves the
 * cached catalog, filtered to templates whose files exist on disk.
 */
package com.evnenor.templates.repository;

import android.content.res.AssetManager;

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.LocalDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.webservice.api.AcpUserTemplatesClient;
import com.evnenor.portal.webservice.TemplatesClient;
import com.evnenor.portal.webservice.model.AcpUserTemplate;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.evnenor.templates.interfaces.IOnTemplatesProviderListener;
import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling;
import com.evnenor.templates.interfaces.IOnTemplatesProviderWithNetworkCheckListener;
import com.evnenor.templates.interfaces.ITemplatesProvider;
import com.evnenor.templates.model.AcpUserTemplateMapperKt;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.templates.model.TemplateCategoryItemObject;
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.ICacheStoreManager;

import dagger.hilt.android.EntryPointAccessors;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

public class LocalAndRemoteTemplatesLoader implements ITemplatesProvider
{
	// Templates folder name
	public static String templatesFolder = "templates";

	// Category ids reserved for ACP user templates, local templates and hidden templates
	public static int acpCategoryId = 65536;
	/**
	 * With acpCategoryId at 65536, this is 65537 and hiddenCategoryId is 65538; the three ids are
	 * consecutive, and hiddenCategoryId tags the merged category built by createCombinedNotifier.
	 */
	public static int localCategoryId = acpCategoryId + 1;
	public static int hiddenCategoryId = acpCategoryId + 2;

	public final TemplatesJsonResponseCacher responseCacher;
	public final AssetsProjectsLoader assetsLoader;
	public final EmptyProjectsLoader emptyProjectsLoader;
	/**
	 * Resolved through the Hilt entry point when the object is constructed, so
	 * ExplainApplication.instance must already be set by then.
	 */
	public final ICacheStoreManager cacheStoreManager = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getCacheStoreManager();
	public final ApplicationPreferences preferences;

	public LocalAndRemoteTemplatesLoader(ApplicationPreferences preferences, AssetsProjectsLoader assetsLoader) 
	{
		this.preferences = preferences;
		responseCacher = new TemplatesJsonResponseCacher();
		this.assetsLoader = assetsLoader;
		this.emptyProjectsLoader = new EmptyProjectsLoader();
	}

	public interface OnMyTemplatesLoadedCallback {
		void onTemplatesLoaded(List<ProjectTemplate> templates);
	}

	@Override
	public void loadTemplatesWithNetworkCheck(boolean loadFromServer, IOnTemplatesProviderWithNetworkCheckListener listener)
	{
		// Only the online branch can report onTemplatesError or onNetworkUnavailable; the offline
		// branch always goes to onTemplatesLoaded.
		if (loadFromServer)
		{
			loadRemoteTemplates(new IOnTemplatesProviderWithNetworkCheckListener()
			{
				@Override
				public void onTemplatesLoaded(List categories)
				{
					listener.onTemplatesLoaded(categories);
				}

				@Override
				public void onTemplatesError(int errorCode, String errorMsg)
				{
					listener.onTemplatesError(errorCode, errorMsg);
				}

				@Override
				public void onNetworkUnavailable()
				{
					listener.onNetworkUnavailable();
				}
			});
		}
		else
		{
			// Offline, the cacher's list is returned synchronously, and templates.json is read
			// first when the in-memory copy is null or empty.
			listener.onTemplatesLoaded(responseCacher.getTemplates());
		}
	}

	@Override
	public void loadAssetTemplates(AssetManager assetManager, boolean addTutorial, IOnTemplatesProviderListenerWithErrorHandling listener)
	{
		assetsLoader.loadTemplates(assetManager, new IOnTemplatesProviderListenerWithErrorHandling()
		{
			@Override
			public void onTemplatesLoaded(List categories)
			{
				listener.onTemplatesLoaded(categories);
			}

			@Override
			public void onTemplatesError(int errorCode, String errorMsg)
			{
				listener.onTemplatesError(errorCode, errorMsg);
			}
		});
	}

	@Override
	public void replaceTemplate(ProjectTemplate oldTemplate, ProjectTemplate newTemplate)
	{
		// equals is called on oldTemplate's path, so it must be non-null here; asset templates and
		// templates whose path did not change skip the rewrite of templates.json.
		if (!oldTemplate.isFromAssets() && !oldTemplate.getLocalCachePath().equals(newTemplate.getLocalCachePath()))
		{
			responseCacher.persistCachedTemplates();
		}
	}

	@Override
	public void deleteTemplate(String cacheDirectory)
	{
		// Points the response cacher at cacheDirectory, so later reads and writes of
		// templates.json use that folder.
		responseCacher.setCacheDirectory(cacheDirectory);
	}

	@Override
	public void loadMyTemplates(final IOnTemplatesProviderListener listener)
	{
		// We have results from remote templates and local templates
		// We want to combine them in a single category but we have two asynchronous operations. We use the following mechanism to wait until both are completed

		AtomicReference<List<ProjectTemplate>> myCachedTemplates = new AtomicReference<>(null);
		// A null value in either reference means that source has not answered yet; both loaders
		// pass an empty list rather than null on their failure paths, so the join can still
		// complete.
		AtomicReference<List<ProjectTemplate>> myRemoteTemplates = new AtomicReference<>(null);

		Runnable onTemplatesChanged = createCombinedNotifier(listener, myCachedTemplates, myRemoteTemplates);

		// Get locally stored templates
		loadLocalTemplates(curatedMyCached -> {
			myCachedTemplates.set(curatedMyCached);
			onTemplatesChanged.run();
		});

		// Load 'My templates' fetched from server
		loadUserTemplates(myTemplates -> {
			myRemoteTemplates.set(myTemplates);
			onTemplatesChanged.run();
		});
	}

	/**
	 * Public and static so the join can be built and driven separately from a loader instance.
	 */
	public static Runnable createCombinedNotifier(IOnTemplatesProviderListener listener, AtomicReference<List<ProjectTemplate>> myCachedTemplates, AtomicReference<List<ProjectTemplate>> myRemoteTemplates) {
		// Makes sure that the listener is notified only once
		AtomicBoolean isNotifiedABoolean = new AtomicBoolean(false);

		return () -> {

			List<ProjectTemplate> cached = myCachedTemplates.get();
			List<ProjectTemplate> remote = myRemoteTemplates.get();

			// The notifier runs after each source finishes; the first run sees one list still null
			// and does nothing, and compareAndSet lets only one run that finds both lists set
			// notify, even if the two callbacks arrive on different threads.
			if (cached != null && remote != null && isNotifiedABoolean.compareAndSet(false, true))
			{
				// Merge templates from 2 sources: server and local cache
				List<ProjectTemplate> mergedTemplates = new ArrayList<>(remote);
				// Remote templates come first and cached ones after; for example, remote [A, B]
				// and cached [C] give [A, B, C] in one category with id 65538.
				mergedTemplates.addAll(cached);

				TemplateCategoryItemObject myTemplatesArray = new TemplateCategoryItemObject();
				myTemplatesArray.setId(hiddenCategoryId);
				myTemplatesArray.setTemplates(mergedTemplates);

				// Mark this category to be hidden - not shown as dedicated section in a list with other categories
				myTemplatesArray.setHidden(true);

				listener.onTemplatesLoaded(Collections.singletonList(myTemplatesArray));
			}
		};
	}

	@Override
	public void loadTemplates(boolean addTutorial, IOnTemplatesProviderListener listener)
	{
		// Default templates come only from EmptyProjectsLoader; the cacher and the server are not
		// involved.
		emptyProjectsLoader.loadDefaultTemplates(addTutorial, listener);
	}

	@Override
	public List<TemplateCategoryItemObject> getTemplates()
	{
		final List<TemplateCategoryItemObject> cachedCategories = responseCacher.getTemplates();

		// New list and new category objects, so removing entries from the result does not remove
		// categories from the cacher's list.
		List<TemplateCategoryItemObject> userCopy = new ArrayList<>();
		for (TemplateCategoryItemObject category : cachedCategories)
		{
			userCopy.add(new TemplateCategoryItemObject(category));
		}

		// Keep only templates whose local cache file exists, and drop categories left empty
		final Iterator<TemplateCategoryItemObject> cachedTIt = userCopy.iterator();
		while (cachedTIt.hasNext())
		{
			TemplateCategoryItemObject category = cachedTIt.next();
			Iterator<ProjectTemplate> cachedIt = category.getTemplates().iterator();
			while (cachedIt.hasNext())
			{
				ProjectTemplate pt = cachedIt.next();
				// A template survives only with a non-null path to an existing file; for example,
				// a category holding one template with a null path and one whose file is missing
				// ends up empty and is dropped below.
				if (pt.getLocalCachePath() != null)
				{
					if (!new File(pt.getLocalCachePath()).exists())
					{
						cachedIt.remove();
					}
				}
				else
				{
					cachedIt.remove();
				}
			}

			if (category.getTemplates().isEmpty())
			{
				cachedTIt.remove();
			}
		}

		return userCopy;
	}

	/**
	 * Starting with isRetry false allows loadAcpTemplates one extra request after a failure.
	 */
	public final void loadUserTemplates(OnMyTemplatesLoadedCallback onTemplatesLoadedCallback)
	{
		// First attempt for this request
		loadAcpTemplates(onTemplatesLoadedCallback, false);
	}

	/**
	 * Each call uses a new client; the request is sent at most twice, and each outcome handled
	 * below ends by reporting a list, empty when nothing could be fetched.
	 */
	public final void loadAcpTemplates(OnMyTemplatesLoadedCallback onTemplatesLoadedCallback, boolean isRetry)
{
	// Retrieve the user templates and map the AcpUserTemplate list to a list of ProjectTemplate
	AcpUserTemplatesClient acpUserTemplatesClient = new AcpUserTemplatesClient();
	acpUserTemplatesClient.getUserTemplates(new ErrorFriendlyRestCallback<List<AcpUserTemplate>>()
	{
		@Override
		public void onSuccess(Call<List<AcpUserTemplate>> call, Response<List<AcpUserTemplate>> response)
		{
			List<AcpUserTemplate> userTemplates = response.body();

			// A null body is treated as no templates, so the callback still receives a list.
			if (userTemplates != null)
			{
				List<ProjectTemplate> templates = new ArrayList<>();
				for (AcpUserTemplate template : userTemplates)
				{
					templates.add(AcpUserTemplateMapperKt.toProjectTemplate(template));
				}

				onTemplatesLoadedCallback.onTemplatesLoaded(templates);
			}
			else
			{
				onTemplatesLoadedCallback.onTemplatesLoaded(new ArrayList<>());
			}
		}

		@Override
		public void onFail(int code, String errorMsg)
		{
			SentryLogcatAdapter.d("TemplatesProvider", "ACP templates fetch error: " + errorMsg);

			// Retry only once
			if (! isRetry)
			{
				// Sends the whole request again with isRetry true, so a second failure takes the
				// else branch and reports an empty list.
				loadAcpTemplates(onTemplatesLoadedCallback, true);
			}
			else
			{
				// Just notify with EMPTY templates
				onTemplatesLoadedCallback.onTemplatesLoaded(new ArrayList<>());
			}
		}

		@Override
		public void onNetworkError(String errorMsg)
		{
			SentryLogcatAdapter.d("TemplatesProvider", "ACP templates network error: " + errorMsg);

			// Retry only once
			if (! isRetry)
			{
				loadAcpTemplates(onTemplatesLoadedCallback, true);
			}
			else
			{
				// Just notify with EMPTY templates
				onTemplatesLoadedCallback.onTemplatesLoaded(new ArrayList<>());
			}
		}
	});
}


	/**
	 * The stored ETag is sent with the request, and a 304 Not Modified reply arrives in onFail,
	 * not in onSuccess.
	 */
	public final void loadRemoteTemplates(IOnTemplatesProviderWithNetworkCheckListener listener)
	{
		// The same listener object is used for both data and error notifications, so on a failure
		// it can receive onTemplatesLoaded followed by onTemplatesError.
		IOnTemplatesProviderListener notifyTemplatesLoaded = listener;

		// Fetch remote templates and cache the response
		TemplatesClient templatesClient = new TemplatesClient();

		templatesClient.getTemplates(preferences.getTemplatesResponseEtag(), new ErrorFriendlyRestCallback<List<TemplateCategoryItemObject>>()
		{
			@Override
			public void onFail(int errorCode, String errorMsg)
			{
				// A 304 reply is not reported as an error: it is served from the cache when
				// possible, or turns into a new unconditional request.
				if (errorCode == 304)
				{
					// A non-empty or null cache is served as is, with null replaced by an empty
					// list; an empty cache cannot back a 304 reply, so the ETag is cleared and the
					// request is sent again without it.
					if (null == responseCacher.getTemplates() || !responseCacher.getTemplates().isEmpty()) {
						if (notifyTemplatesLoaded != null)
							notifyTemplatesLoaded.onTemplatesLoaded(null != responseCacher.getTemplates() ? responseCacher.getTemplates() : new ArrayList<>());

						// 304 served from cache - just notify we are done
						return;
					} else {
						// 304 received without cached templates - reset the etag and request again
						preferences.setTemplatesResponseEtag(null);
						loadRemoteTemplates(listener);
						return;
					}
				}

				// For any other error code, the listener first gets the cached catalog, filtered
				// by getTemplates to templates with existing files, and then the error.
				SentryLogcatAdapter.d("TemplatesProvider", "Templates fetch error: " + errorMsg);
				if (notifyTemplatesLoaded != null)
				{
					notifyTemplatesLoaded.onTemplatesLoaded(getTemplates());
				}

				if (listener != null)
				{
					listener.onTemplatesError(errorCode, errorMsg);
				}
			}

			@Override
			public void onNetworkError(Call<List<TemplateCategoryItemObject>> call, Throwable errorObject)
			{
				// On a network error no templates are delivered; only onNetworkUnavailable is
				// called.
				SentryLogcatAdapter.d("TemplatesProvider", "Network error: " + errorObject.toString());
				if (listener != null)
				{
					listener.onNetworkUnavailable();
				}
			}

			@Override
			public void onSuccess(Call<List<TemplateCategoryItemObject>> call, Response<List<TemplateCategoryItemObject>> response)
			{
				// The new ETag is stored so the next request can receive a 304 when the catalog is
				// unchanged.
				preferences.setTemplatesResponseEtag(response.headers().get("etag"));

				final List<TemplateCategoryItemObject> templateCategories = response.body();

				// Writes templates.json and then replaces the in-memory copy, so the offline path
				// and 304 replies serve this body.
				responseCacher.saveTemplates(templateCategories);

				if (notifyTemplatesLoaded != null)
				{
					notifyTemplatesLoaded.onTemplatesLoaded(templateCategories);
				}
			}
		});
	}

	public final void loadLocalTemplates(OnMyTemplatesLoadedCallback onLocalTemplatesLoadedCallback)
	{
		// The folder lookup may return null, which is handled below before any listing starts.
		File localCacheTemplateDir = cacheStoreManager.getPersistentFile(TemplateCatalogViewModel.myCachedTemplatesDir);

		FolderObject<File> folderToLoad = new FolderObject<>(localCacheTemplateDir);

		if (localCacheTemplateDir == null)
		{
			// With no folder there are no local templates; an empty list lets the join in
			// loadMyTemplates still complete.
			onLocalTemplatesLoadedCallback.onTemplatesLoaded(new ArrayList<>());
			return;
		}

		// List the folder contents with the common LocalDirectoryLoader implementation
		LocalDirectoryLoader localTemplatesLoader = new LocalDirectoryLoader(localCacheTemplateDir.toString());

		localTemplatesLoader.loadFolderWithListener(folderToLoad, new IDirectoryLoader.FolderLoadListener()
		{
			@Override
			public void onFolderContentsLoaded(List contents)
			{
				// From file list => list of templates with local cache path set
				TemplateCategoryItemObject mLocalTemplates = TemplatesUtility.createMyTemplatesCategory(contents);
				onLocalTemplatesLoadedCallback.onTemplatesLoaded(mLocalTemplates.getTemplates());
				// The loader is released after the callback on both the success and the failure
				// path.
				localTemplatesLoader.release();
			}

			@Override
			public void onFolderLoadFailed(FolderObject folder, LoadingState loadingState)
			{
				SentryLogcatAdapter.d("TemplatesProvider","Request local my templates error: " + loadingState.toString());
				onLocalTemplatesLoadedCallback.onTemplatesLoaded(new ArrayList<>());
				localTemplatesLoader.release();
			}

			@Override
			public void onFolderContentsUpdated(List contents)
			{
				// This loader expects one listing only; a reported update throws instead of being
				// merged.
				throw new UnsupportedOperationException("Not supported");
			}
		});
	}
}
