/*
 * Makes a template's project file available locally before a project is built from it. loadProject
 * picks one path per template: null, empty and already cached templates report ready at once,
 * asset templates are copied into cacheDirectory on a new thread, and all others are downloaded
 * from their XPL URL into cacheDirectory. A successful copy or download sets the template's local
 * cache path, so a later loadProject call finds the template cached. cacheDirectory can be changed
 * through setCacheDirectory and is read each time a copy or download starts.
 */
package com.evnenor.templates.repository;

import android.os.Handler;
import android.os.Looper;

import com.evnenor.analytics.ErrorData;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.portal.download.DiscoverDownloadTask;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.evnenor.templates.interfaces.IProjectFromTemplateLoader;
import com.evnenor.templates.model.ProjectTemplate;
import com.weltaren.common.storage.fileutils.FileOperationsKt;
import com.weltaren.common.storage.projectutils.ProjectObjectConverterKt;

import java.io.File;

public class TemplateProjectProvider implements IProjectFromTemplateLoader
{
	public RemoteTemplateProjectDowloadTask downloadTask;
	public final String assetsDirectory;
	public String cacheDirectory;

	public TemplateProjectProvider(String assetsDir, String cacheDirectory)
	{
		this.assetsDirectory = assetsDir;
		this.cacheDirectory = cacheDirectory;
	}

	@Override
	public void loadProject(ProjectTemplate template, IOnProjectProvidedListener listener)
	{
		// Exceptions thrown while checking or starting the work go to onError; failures on the
		// copy thread are reported inside copyAssetTemplate instead.
		try
		{
			if (template == null || isEmptyTemplate(template))
			{
				listener.onProjectReady();
				return;
			}

			// The cache check runs before the asset check, so an asset template whose copied file
			// still exists is not copied again.
			if (isCached(template))
			{
				notifyProjectProvided(listener);
				return;
			}

			if (isAssetTemplate(template))
			{
				copyAssetTemplateInBackground(template, listener);
				return;
			}

			downloadTemplateProject(template, listener);
		}
		catch (Exception e)
		{
			listener.onError(e);
		}
	}

	public final void downloadTemplateProject(ProjectTemplate template, IOnProjectProvidedListener listener)
	{
		// The download target is the template's path under cacheDirectory plus the ".explain"
		// suffix.
		String localPath = TemplatesUtility.getTemplatePath(cacheDirectory, template) + ".explain";
		File path = new File(localPath);
		startDownload(template.getXplUrl(), path, new DiscoverDownloadTask.OnDownloadedListener()
		{

			@Override
			public void onDownloadSuccess(File downloadPath)
			{
				// Setting the local cache path makes isCached succeed on later calls; the
				// thumbnail URL is the string form of a project object created for the same path
				// without the ".explain" suffix.
				template.setProjectObject(new ProjectObject<>(downloadPath));
				template.setLocalCachePath(localPath);
				template.setThumbnailURL(ProjectObjectConverterKt.createProjectObject(new File(TemplatesUtility.getTemplatePath(cacheDirectory, template))).toString());
				listener.onProjectReady();
			}

			@Override
			public void onDownloadFailure(ErrorData errorData)
			{
				listener.onDownloadFailure(errorData);
			}
		});
	}

	public final void startDownload(String url, File path, DiscoverDownloadTask.OnDownloadedListener listener)
	{
		// Each call replaces the field, so only the most recent task stays referenced.
		downloadTask = new RemoteTemplateProjectDowloadTask(path);
		downloadTask.setOnDownloadedListener(listener);
		// The task only runs for a non-null URL.
		if (url != null)
			downloadTask.execute(url);
	}

	public final boolean isCached(ProjectTemplate template)
	{
		String projectExplainPath = template.getLocalCachePath();
		// A null path counts as not cached, and so does a path whose file is gone.
		return projectExplainPath != null && new File(projectExplainPath).exists();
	}

	public final boolean isEmptyTemplate(ProjectTemplate template)
	{
		return template.isEmpty();
	}

	public final boolean isAssetTemplate(ProjectTemplate template)
	{
		return template.isFromAssets();
	}

	public final void copyAssetTemplate(ProjectTemplate template, IOnProjectProvidedListener listener)
	{
		try
		{
			// projectFile is used only by shouldCopyTemplate, which returns true for every file,
			// so the asset is re-copied on every call.
			File projectFile = new File(cacheDirectory + File.separator + template.getName());
			String projectFileName = assetsDirectory + File.separator + template.getName();
			// The path is set before copying so that deleteByPath below removes any earlier copy
			// at that location.
			template.setLocalCachePath(cacheDirectory + "/" + template.getNameOnDisk());

			if (shouldCopyTemplate(projectFile))
			{
				FileOperationsKt.deleteByPath(template.getLocalCachePath());
				TemplatesUtility.copyAssetsFromApplication(projectFileName, template.getNameOnDisk(), cacheDirectory);
			}
		}
		catch (Throwable throwable)
		{
			// The error is reported on the copy thread, and onProjectReady is not posted.
			listener.onError(throwable);
			return;
		}

		// Success is posted to the main thread, while errors above are reported on the copy
		// thread.
		new Handler(Looper.getMainLooper()).post(listener::onProjectReady);
	}

	public final boolean shouldCopyTemplate(File projectFile)
	{
		return true;
	}

	public final void notifyProjectProvided(IOnProjectProvidedListener listener)
	{
		listener.onProjectReady();
	}


	public final void copyAssetTemplateInBackground(ProjectTemplate template, IOnProjectProvidedListener listener)
	{
		// Each call starts its own plain thread; nothing limits or cancels concurrent copies.
		new Thread(() -> copyAssetTemplate(template, listener)).start();
	}

	public void setCacheDirectory(String cacheDirectory)
	{
		this.cacheDirectory = cacheDirectory;
	}
}
