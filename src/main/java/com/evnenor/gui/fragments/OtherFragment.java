/*
 * Exports a project through ExportProjectViewModel and sends the exported file to another app with
 * an ACTION_SEND intent, on behalf of a host DialogFragment. startExport records the export type
 * and chosen target, subscribes to the result event on the host's view lifecycle, and starts the
 * export. onExportResult then clears the loading state, reports completion, shares the file and
 * reports the target app. MIME types follow the export type, and image exports switch to zip when
 * several images are produced. The share-target query and filter helpers use the same MIME types
 * and the host's package name.
 */
package com.evnenor.gui.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.AnalyticsExportSources;
import com.evnenor.analytics.AnalyticsExportTypes;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.evnenor.R;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.exportoptions.data.ConvertToImageOptionsExtensionsKt;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.project.export.types.ExportProjectResult;
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel;
import com.weltaren.animationscreen.project.export.viewmodel.IExportProjectViewModel;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.fileutils.ContentProviderUtilityKt;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OtherFragment
{
	public final DialogFragment fragment;
	public ExportType exportType;
	public ResolveInfo resolveInfo;

	public final IExportProjectViewModel viewModel;
	public final ISlides slides;

	public OtherFragment(DialogFragment fragment)
	{
		// Slides come from the application-level Hilt entry point; their count decides whether an
		// image export is typed as a zip.
		InjectionEntryPoint injectionEntryPoint = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class);

		this.slides = injectionEntryPoint.getSlides();
		this.fragment = fragment;
		// Scoped to the host's activity, so the same view model instance is shared with other
		// screens of that activity.
		this.viewModel = new ViewModelProvider(fragment.requireActivity()).get(ExportProjectViewModel.class);
	}

	public final String getMimeType(ExportType exportType)
	{
		return getMimeTypeForFile(exportType, null);
	}

	public final String getMimeTypeForFile(ExportType exportType, File file)
	{
		switch (exportType)
		{
			case Project:
			{
				return "application/*";
			}

			case Image:
			{
				if ((file != null && file.getName().toLowerCase().endsWith(".zip")) ||
					ConvertToImageOptionsExtensionsKt.needsMultipleImages(ApplicationPreferences.getInstance().getConvertToImageOptions(), slides.getStore().getValue().getAll().size()))
				{
					//its zipped bunch of images
					return "application/zip";
				}

				return "image/*";
			}

			case Pdf:
			{
				return "application/pdf";
			}

			case Video:
			{
				return "video/*";
			}

			default:
			{
				return null;
			}
		}
	}

	public List queryShareTargets(Context context, ExportType exportType)
	{
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.setType(getMimeType(exportType));

		PackageManager pm = context.getPackageManager();

		// Flags of zero apply no extra filtering; the returned raw list holds ResolveInfo entries.
		return pm.queryIntentActivities(intent, 0);
	}

	/**
	 * Does nothing without a chosen target. The case-insensitive substring checks on the package
	 * name run in order and the first hit wins, so a name matching two checks counts under the
	 * earlier one. An unmatched package sets only the string, and no event is sent for it; no
	 * event is sent either when the host fragment is detached.
	 */
	public final void trackExportSource(AnalyticsExportTypes exportType)
	{
		if (resolveInfo == null)
		{
			return;
		}

		AnalyticsExportSources exportSources = null;
		String exportSourceString = null;
		if (Pattern.compile(Pattern.quote("evernote"), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find())
		{
			exportSources = AnalyticsExportSources.EXPORT_EVERNOTE;
			exportSourceString = "Evernote";
		}
		else if (Pattern.compile(Pattern.quote("skydrive"), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find() || Pattern.compile((Pattern.quote("onedrive")), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find())
		{
			exportSources = AnalyticsExportSources.EXPORT_ONEDRIVE;
			exportSourceString = "OneDrive";
		}
		else if (Pattern.compile(Pattern.quote("android.gm"), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find() || Pattern.compile((Pattern.quote("gmail")), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find() || Pattern.compile((Pattern.quote("android.talk")), Pattern.CASE_INSENSITIVE)
			.matcher(resolveInfo.activityInfo.packageName).find() || Pattern.compile((Pattern.quote("mail")), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find())
		{
			exportSources = AnalyticsExportSources.EXPORT_MAIL;
			exportSourceString = "Mail";
		}
		else if (Pattern.compile(Pattern.quote("com.box.android"), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find())
		{
			exportSources = AnalyticsExportSources.EXPORT_BOX;
			exportSourceString = "Box";
		}
		else if (Pattern.compile(Pattern.quote("android.apps.photos"), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find())
		{
			exportSources = AnalyticsExportSources.EXPORT_PHOTOS;
			exportSourceString = "Photos";
		}
		else if (Pattern.compile(Pattern.quote("schoology"), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find())
		{
			exportSources = AnalyticsExportSources.EXPORT_SCHOOLOGY;
			exportSourceString = "Schoology";
		}
		else if (Pattern.compile(Pattern.quote("youku"), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find())
		{
			exportSources = AnalyticsExportSources.EXPORT_YOUKU;
			exportSourceString = "Youku";
		}
		else if (Pattern.compile(Pattern.quote("dropbox"), Pattern.CASE_INSENSITIVE).matcher(resolveInfo.activityInfo.packageName).find())
		{
			exportSources = AnalyticsExportSources.EXPORT_DROPBOX;
			exportSourceString = "Dropbox";
		}
		else
		{
			exportSourceString = resolveInfo.activityInfo.packageName;
		}

		if (exportSources != null &&
			fragment.isAdded())
		{
			AnalyticsUtility.getInstance().notifyExportStarted(exportSourceString, exportType);
		}
	}

	public final void onExportResult(ExportProjectResult result)
	{
		// Posting null ends the loading state shown during export, and this happens for a null or
		// pathless result as well.
		viewModel.getLoadingEvent().postValue(null);

		// Each of the four handled types follows the same order: completion event, share, then
		// target tracking.
		if (result != null && result.getExportedFilePath() != null)
		{
			if (result.getType() == ExportType.Image)
			{
				AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_IMAGE);

				shareFile(result.getExportedFilePath());
				trackExportSource(AnalyticsExportTypes.EXPORT_IMAGE);
			}
			else if (result.getType() == ExportType.Pdf)
			{
				AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_PDF);

				shareFile(result.getExportedFilePath());
				trackExportSource(AnalyticsExportTypes.EXPORT_PDF);
			}
			else if (result.getType() == ExportType.Project)
			{
				AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_PROJECT);

				shareFile(result.getExportedFilePath());
				trackExportSource(AnalyticsExportTypes.EXPORT_PROJECT);
			}
			else if (result.getType() == ExportType.Video)
			{
				AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_MP4);

				shareFile(result.getExportedFilePath());
				trackExportSource(AnalyticsExportTypes.EXPORT_MP4);
			}
		}
	}

	public void startExport(ExportType exportType, ResolveInfo resolveInfo)
	{
		// Both values are read later by shareFile and trackExportSource when the result arrives.
		this.exportType = exportType;
		this.resolveInfo = resolveInfo;

		// Removing earlier observers keeps repeated exports from handling one result several
		// times; the host must have a view, or its view lifecycle owner is unavailable.
		viewModel.getExportResultEvent().removeObservers(fragment.getViewLifecycleOwner());
		viewModel.getExportResultEvent().observe(fragment.getViewLifecycleOwner(), result -> onExportResult(result));

		viewModel.getLoadingEvent().postValue(R.string.I3);
		viewModel.export(exportType, null);
	}

	public List filterExportedActivities(List targets)
	{
		List filteredList = new ArrayList<>();

		for (Object obj : targets)
		{
			ResolveInfo target = (ResolveInfo) obj;
			// Keeps only exported activities, and drops any package whose name contains this app's
			// package name.
			if (target.activityInfo.exported && !target.activityInfo.packageName.contains(fragment.requireContext().getPackageName()))
			{
				if (!target.activityInfo.packageName.contains("android.youtube") &&
					!target.activityInfo.packageName.contains("com.google.android.apps.docs") &&
					!target.activityInfo.packageName.contains("com.dropbox.android"))
				{
					filteredList.add(target);
				}
			}
		}

		return filteredList;
	}

	public final void shareFile(final String exportedFileName)
	{
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, "Shared by Whiteboard Studio.");

		Uri contentUri = ContentProviderUtilityKt.getFileUri(new File(exportedFileName));

		// With a chosen target the intent is explicit; without one, the system resolves it from
		// the type.
		if (resolveInfo != null)
		{
			share.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
		}

		// The type comes from the actual file name, so a zipped image export is sent as
		// application/zip.
		share.setType(getMimeTypeForFile(exportType, new File(exportedFileName)));
		share.putExtra(Intent.EXTRA_STREAM, contentUri);
		share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		fragment.startActivity(share);
	}
}
