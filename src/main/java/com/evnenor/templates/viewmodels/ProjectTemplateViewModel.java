/*
 * ViewModel behind the template picker: it loads template categories through the
 * AssetTemplatesListener and NetworkCheckListener chain and publishes results and outcomes to the
 * UI as LiveEvent posts. To open a template, it first has the TemplateProjectProvider place the
 * project in the template cache directory. It then inserts the template's slides into the current
 * project, creates an empty project, or imports the template as a new project; the insert and
 * import routes are gated by the freemium limiter. Failures go through postError, which reports
 * them to the error service and posts them on errorEvent.
 */
package com.evnenor.templates.viewmodels;

import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.animationprojectload.IProjectLoadObservable;
import com.evnenor.animationprojectload.IProjectLoadingService;
import com.evnenor.animationprojectload.LoadProjectResult;
import com.evnenor.animationprojectload.ProjectLoadingService;
import com.evnenor.animationprojectload.SelfDeregisterLoadListener;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.core.Project;
import com.evnenor.core.services.FlashMemoryManager;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.freemiumLimits.limits.Limiter;
import com.evnenor.freemiumLimits.limitsCheckCommands.ImportMultiSlideProjectCheckCommand;
import com.evnenor.freemiumLimits.limitsCheckCommands.InsertTemplateSlidesCheckCommand;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.templates.helpers.ProjectUUIDUpdater;
import com.evnenor.templates.interfaces.IOnTemplatesProviderListener;
import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling;
import com.evnenor.templates.interfaces.IProjectFromTemplateLoader;
import com.evnenor.templates.model.NewSlideTemplateData;
import com.evnenor.templates.model.TemplateCategoryItemObject;
import com.evnenor.templates.model.TemplatesObject;
import com.evnenor.templates.repository.AssetsProjectsLoader;
import com.evnenor.templates.repository.LocalAndRemoteTemplatesLoader;
import com.evnenor.templates.repository.SlidesExtractorAndInserter;
import com.evnenor.templates.repository.TemplateProjectProvider;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.FileUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProjectTemplateViewModel extends ViewModel implements IProjectLoadingService.IBundleConsumer
{
	/**
	 * Holds the list posted by loadAllTemplates; loadTemplateCategory and findCategoryById read
	 * its current value to decide whether a category is already known.
	 */
	public final LiveEvent<List<TemplateCategoryItemObject>> 		categoriesLiveData = new LiveEvent<>();
	public final LiveEvent<TemplateCategoryItemObject> 			categorySelectedEvent = new LiveEvent<>();
	public final LiveEvent<Bundle>                                 bundleEvent = new LiveEvent<>();
	public final LiveEvent<Boolean> 								insertingEvent = new LiveEvent<>();
	public final LiveEvent<Boolean> 								slideInsertedEvent = new LiveEvent<>();
	public final LiveEvent<Boolean> 								cacheEvent = new LiveEvent<>();
	public final LiveEvent<Boolean> 								copyStartedEvent = new LiveEvent<>();
	public final LiveEvent<ErrorData> 								errorEvent = new LiveEvent<>();
	public final LiveEvent 										openEvent = new LiveEvent<>();
	public final LiveEvent 										refreshEvent = new LiveEvent<>();
	public final LiveEvent<Boolean> 								loadingEvent = new LiveEvent<>();
	public final LiveEvent<Boolean> 								projectOpenedEvent = new LiveEvent<>();
	public final LiveEvent<Boolean> 								categoryLoadedEvent = new LiveEvent<>();
	public final LiveEvent<Boolean>                                noStorageEvent = new LiveEvent<>();

	public final Project project;
	public final Limiter freemiumLimiter;
	public final LocalAndRemoteTemplatesLoader 					templatesLoader;
	public final UserErrorService                                  errorService;
	public final TemplateProjectProvider 							projectProvider;
	public final ProjectLoadingService                             projectLoadingService;
	public final SlidesExtractorAndInserter                        slidesInserter;

	/**
	 * Destination folder for new projects; openTemplateProject sets a default when it is still
	 * null, and that value then stays for later opens.
	 */
	public FolderObject                                            currentFolder;

	public ProjectTemplateViewModel(Project project, ApplicationPreferences applicationPreferences, Limiter freemiumLimiter,
									ProjectUUIDUpdater projectUUIDUpdater, UserErrorService errorService, TemplateProjectProvider projectProvider,
									IProjectLoadObservable projectLoadObservable)
	{
		this.freemiumLimiter = freemiumLimiter;
		this.project = project;
		this.errorService = errorService;
		this.projectProvider = projectProvider;
		// The assets loader is created with "templates"; loadTemplateList lists through this
		// loader's assetsProvider, and the chained listeners call back into the same loader for
		// their later stage.
		this.templatesLoader = new LocalAndRemoteTemplatesLoader(applicationPreferences, new AssetsProjectsLoader("templates"));
		// Passes this view model as the IBundleConsumer, whose accept receives the bundles.
		this.projectLoadingService = new ProjectLoadingService(this, projectLoadObservable);
		this.slidesInserter = new SlidesExtractorAndInserter(project, projectUUIDUpdater);
	}

	/**
	 * Reports to the error service first and then posts to errorEvent; every error path in this
	 * class ends here.
	 */
	public final void postError(ErrorData errorData)
	{
		errorService.reportError(errorData);
		errorEvent.postValue(errorData);
	}

	/**
	 * Runs only the asset listing; what follows depends on the listener passed in, which in this
	 * package is an AssetTemplatesListener.
	 */
	public final void loadTemplateList(boolean showBlackboard, IOnTemplatesProviderListener assetListener)
	{
		templatesLoader.assetsProvider.list(assetListener, showBlackboard);
	}

	public final void loadAllTemplates(AssetManager assetManager, boolean showBlackboard, boolean isLocal, boolean useAssets)
	{
		// Final listener of the chain: a successful load replaces categoriesLiveData. Each failure
		// becomes an ErrorLoadingTemplates error, including an asset failure that is later
		// followed by a list.
		IOnTemplatesProviderListenerWithErrorHandling loadAllListener = new IOnTemplatesProviderListenerWithErrorHandling()
		{
			@Override
			public void onTemplatesLoaded(List<TemplateCategoryItemObject> templates)
			{
				categoriesLiveData.postValue(templates);
			}

			@Override
			public void onFailed(int code, String message)
			{
				final String error = "loadAllTemplates, Code: " + code + ", message: " + message;
				postError(new ErrorData(KnownError.ErrorLoadingTemplates, null, null, "", error));
			}
		};
		// A new list per call, because both chained listeners append into it and reusing one would
		// duplicate templates.
		final ArrayList<TemplateCategoryItemObject> templates = new ArrayList<>();
		loadTemplateList(showBlackboard, new AssetTemplatesListener(assetManager, loadAllListener, this, templates, showBlackboard, useAssets, isLocal));
	}

	public final void showLoading()
	{
		loadingEvent.postValue(true);
	}

	public final void loadTemplateCategory(int category, AssetManager assetManager, boolean showBlackboard, boolean isLocal, boolean useAssets)
	{
		// check if given category is already loaded
		final List<TemplateCategoryItemObject> categories = categoriesLiveData.getValue();
		TemplateCategoryItemObject selectedCategory = findCategoryById(category, categories);

		// Example: with posted categories of ids 3 and 7, a request for 7 posts that item at once,
		// while a request for 9 falls through to a full load.
		if (selectedCategory != null)
		{
			categorySelectedEvent.postValue(selectedCategory);
		}
		else
		{
			IOnTemplatesProviderListenerWithErrorHandling loadAllListener = new IOnTemplatesProviderListenerWithErrorHandling()
			{
				@Override
				public void onTemplatesLoaded(List<TemplateCategoryItemObject> templates)
				{
					// The lookup runs on categoriesLiveData's value at callback time rather than
					// on the received templates; if the id is still absent, the error is tagged
					// "loadTemplateCategory 1".
					List<TemplateCategoryItemObject> categories = categoriesLiveData.getValue();
					TemplateCategoryItemObject selectedCategory = findCategoryById(category, categories);
					if (selectedCategory != null)
					{
						categorySelectedEvent.postValue(selectedCategory);
					}
					else
					{
						postError(new ErrorData(KnownError.ErrorLoadingTemplates, null, null, "", "loadTemplateCategory 1"));
					}
				}

				@Override
				public void onFailed(int code, String message)
				{
					final String error = "loadTemplateCategory 2, Code: " + code + ", message: " + message;
					postError(new ErrorData(KnownError.ErrorLoadingTemplates, null, null, "", error));
				}
			};
			final ArrayList<TemplateCategoryItemObject> templates = new ArrayList<>();
			loadTemplateList(showBlackboard, new AssetTemplatesListener(assetManager, loadAllListener, this, templates, showBlackboard, useAssets, isLocal));
		}
	}

	/**
	 * Returns the first item whose id equals category, or null when categories is null, when
	 * categoriesLiveData has no value, or when no id matches; the second condition applies even
	 * when a non-null list is passed.
	 */
	public final TemplateCategoryItemObject findCategoryById(int category, List<TemplateCategoryItemObject> categories)
	{
		TemplateCategoryItemObject result = null;
		if (categories != null && categoriesLiveData != null && categoriesLiveData.getValue() != null)
		{
			for (TemplateCategoryItemObject item : categories)
			{
				if (item.getId() == category)
				{
					result = item;
					break;
				}
			}
		}

		return result;
	}

	public final void openTemplateProject(boolean createNewProject, final TemplatesObject templatesObject, MCTemplate template, ProjectOrientationType orientation, MCSize size)
	{
		// Storage is checked before anything is written; a shortfall only posts noStorageEvent.
		if (!new FlashMemoryManager().hasEnoughFlashMemory())
		{
			noStorageEvent.postValue(true);
			return;
		}

		NewSlideTemplateData templateData = new NewSlideTemplateData(templatesObject, template, orientation, size);
		// Template data and cachePath are stored on the shared provider before provideProject, so
		// each open overwrites what the previous open left there.
		projectProvider.newTemplateData = templateData;

		File cachedTemplateProjectsDirectory = ProjectStorageHandler.getCachedTemplatesProjectsDirectory();
		if (cachedTemplateProjectsDirectory == null)
		{
			// A missing cache directory aborts the open; handleOpenError also deletes the
			// template's cached files and clears its path.
			handleOpenError(new Exception("Templates cache is null"), templatesObject, "openProject 2");
			return;
		}

		projectProvider.cachePath = cachedTemplateProjectsDirectory.getAbsolutePath();

		// A second object built from the template before the provider runs; addTemplateToCache
		// later receives both this earlier state and the updated one.
		TemplatesObject oldObject = templatesObject != null ? new TemplatesObject(templatesObject) : null;
		projectProvider.provideProject(templatesObject, new IProjectFromTemplateLoader.IOnProjectProvidedListener()
		{
			@Override
			public void onProjectReady()
			{
				if (templatesObject != null)
				{
					// Only templates that are not from assets, not the user's own and not empty
					// are added to the template cache.
					if (!templatesObject.isFromAssets() && !templatesObject.isMyTemplate() && !templatesObject.isEmptyProject())
					{
						templatesLoader.addTemplateToCache(templatesObject, oldObject);
					}
					// Copies the cache path and name onto the project object, which the
					// empty-project route hands to createProject.
					templatesObject.getProjectObject().setCachePath(templatesObject.getLocalCachePath());
					templatesObject.getProjectObject().setName(templatesObject.getName());
				}
				String templatePath = templatesObject != null ? templatesObject.getLocalCachePath() : null;

				// With no folder chosen, new projects go to the external "EvneNor"
				// folder.
				if (currentFolder == null)
				{
					currentFolder = new FolderObject<File>(new File(ProjectStorageHandler.getExternalFolder("EvneNor").getAbsolutePath()));
				}
				FolderObject<File> targetFolder = currentFolder;
				// Stays null when there is no template or the template has no cache path; the
				// limit-check commands receive it as it is.
				File projectFile = null;
				if (templatesObject != null && templatesObject.getLocalCachePath() != null)
				{
					projectFile = new File(templatesObject.getLocalCachePath());
				}

				// Three routes: insert into the open project when no new project is wanted; create
				// a project directly, with no limit check, for a null or empty template; otherwise
				// import the cached project as a new one in targetFolder.
				if (!createNewProject)
				{
					// insertingEvent is posted before the limit check runs, whatever the check's
					// result.
					insertingEvent.postValue(true);
					freemiumLimiter.check(new InsertTemplateSlidesCheckCommand(project, projectFile), new CallbackWrapper(ProjectTemplateViewModel.this, templatesObject, template, templatePath, size));
				}
				else if (templatesObject == null || templatesObject.isEmptyProject())
				{
					ProjectObject projectObject = templatesObject != null ? templatesObject.getProjectObject() : null;
					projectLoadingService.createProject(projectObject, targetFolder, template, orientation, null);
				}
				else
				{
					freemiumLimiter.check(new ImportMultiSlideProjectCheckCommand(projectFile), new ImportProjectCallback(ProjectTemplateViewModel.this, templatesObject, targetFolder));
				}
			}

			@Override
			public void onError(Throwable e)
			{
				// A provider failure deletes the template's cached files, clears its path, and
				// reports with code "openProject 1".
				handleOpenError(e, templatesObject, "openProject 1");
			}

			@Override
			public void onNoStorage()
			{
				noStorageEvent.postValue(true);
			}
		});

	}

	public final void openCachedProject(final TemplatesObject templatesObject)
	{
		// Unlike openTemplateProject, this has no free memory check.
		File cachedTemplateProjectsDirectory = ProjectStorageHandler.getCachedTemplatesProjectsDirectory();
		if (cachedTemplateProjectsDirectory == null)
		{
			// No template is passed here, so nothing is deleted when the cache directory itself is
			// missing.
			handleOpenError(new Exception("Templates cache is null"), null, "openCachedProject 1");
			return;
		}
		projectProvider.cachePath = cachedTemplateProjectsDirectory.getAbsolutePath();
		// templatesObject must be non-null, since onError reads its cache path without a check.
		projectProvider.provideProject(templatesObject, new IProjectFromTemplateLoader.IOnProjectProvidedListener()
		{
			@Override
			public void onProjectReady()
			{
				projectOpenedEvent.postValue(true);
			}

			@Override
			public void onError(Throwable e)
			{
				FileUtility.deletePath(templatesObject.getLocalCachePath());
				templatesObject.setLocalCachePath(null);
				CrashlyticsUtility.logException(new Exception("prjToOpen, Templates: error coping template from assets.", e));
				ErrorData errorData = new ErrorData(KnownError.ErrorDuringOpeningProject, null, null, "", "prjToOpen, Templates: error coping template from assets.");
				postError(errorData);
			}

			@Override
			public void onNoStorage()
			{
				noStorageEvent.postValue(true);
			}

		});
	}

	@Override
	public final void accept(Bundle bundle)
	{
		// Loading is posted before the bundle, so observers of bundleEvent find the loading state
		// already set.
		showLoading();
		bundleEvent.postValue(bundle);
	}

	/**
	 * Used by both slide-insert listeners, with code identifying the caller: code "insert 1" and
	 * path p give "insert 1, Templates: error coping template from assets:p", which is logged and
	 * posted as ErrorDuringOpeningProject.
	 */
	public static void reportTemplateCopyError(ProjectTemplateViewModel viewModel, String extractedSlide, String code)
	{
		final String error = code + ", Templates: error coping template from assets:" + extractedSlide;
		CrashlyticsUtility.logException(new Exception(error));
		viewModel.postError(new ErrorData(KnownError.ErrorDuringOpeningProject, null, null, "", error));
	}

	/**
	 * Load listener whose only work happens once an error is reported: it then deletes the
	 * template's cached copy and clears the path.
	 */
	public static class OpenFailListener extends SelfDeregisterLoadListener
	{
		public final TemplatesObject templateObject;

		public OpenFailListener(TemplatesObject templateObject)
		{
			super();
			this.templateObject = templateObject;
		}

		@Override
		public final void handleResult(LoadProjectResult loadProjectResult)
		{
			//no actions
		}

		@Override
		public final void onErrorReported()
		{
			FileUtility.deletePath(templateObject.getLocalCachePath());
			templateObject.setLocalCachePath(null);
		}
	}

	/**
	 * Deletes cached files only when a template is given, wraps the cause under code, and posts
	 * the wrapped exception's toString; for code "openProject 2" the text begins
	 * "java.lang.Exception: openProject 2, Templates: ...".
	 */
	public final void handleOpenError(Throwable e, TemplatesObject templateObject, String code)
	{
		if (templateObject != null)
		{
			FileUtility.deletePath(templateObject.getLocalCachePath());
			templateObject.setLocalCachePath(null);
		}
		Throwable exception = new Exception(code + ", Templates: error coping template from assets.", e);
		CrashlyticsUtility.logException(exception);
		postError(new ErrorData(KnownError.ErrorDuringOpeningProject, null, null, "", exception.toString()));
	}

}
