/*
 * Builds the grid of source tiles for a dialog. It starts with fixed local storage tiles and,
 * unless excluded, cloud tiles allowed by device services and the sources settings. When other
 * sources are enabled, it adds YouTube for video and share targets found through OtherFragment,
 * minus packages the settings exclude. The list is sorted by SourceComparator and given to
 * CoilSourcesAdapter, and a tap reports the tile's source type and ResolveInfo to the listener.
 * Each export type change rebuilds the list.
 */
package com.evnenor.gui.fragments;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.CoilSourcesAdapter;
import com.evnenor.gui.adapters.exportgrid.ThumbnailElement;
import com.evnenor.gui.dialogs.BaseSourceDialogListener;
import com.evnenor.gui.dialogs.callbacks.ExportTypeListener;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.AcpSourcesSettings;
import com.evnenor.utility.DeviceUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SourceFragment implements AdapterView.OnItemClickListener, BaseSourceDialogListener, ExportTypeListener
{
	public final Context context;

	public final GridView gridView;

	public final InsertDialogMode dialogMode;

	public final boolean showOtherSources;

	public final boolean excludeCloudSources;

	public final boolean includeExternal;

	/**
	 * Rebuilt in place by each refreshSources call; the same instance is handed to the adapter.
	 */
	public final List<ThumbnailElement> displayedItems;

	/**
	 * Computed once in the constructor, so later settings changes do not affect it until a new
	 * SourceFragment is built.
	 */
	public final List cloudItems;

	public final List localItems;

	/**
	 * Package name fragments matched by substring: a share target whose package contains any entry
	 * is left out.
	 */
	public final List<String> excludedPackages;

	public final ExportProjectSourceListener listener;

	public final CoilSourcesAdapter sourcesAdapter;

	public final Comparator<ThumbnailElement> sourceComparator = new SourceComparator();

	/**
	 * A field initializer, so it exists before the constructor body calls getLocalItems.
	 */
	public final ThumbnailElement[] internalStorageItems = new ThumbnailElement[]{
			new ThumbnailElement(R.drawable.source_internal_storage, SourceType.SourceTypeLocalInternal, R.string.source_internal_storage),
	};

	public final ThumbnailElement[] externalStorageItems = new ThumbnailElement[]{
			new ThumbnailElement(R.drawable.source_external_storage, SourceType.SourceTypeLocalExternal, R.string.source_external_storage),
	};

	public OtherFragment otherFragment;

	public interface ExportProjectSourceListener
	{
		void onSourceSelected(SourceType sourceType, ResolveInfo intent);
	}

	public SourceFragment(DialogFragment dialogFragment, GridView grid,
	                      ExportProjectSourceListener listener, boolean showOtherSource, boolean excludeCloudSources,
	                      boolean isExportToCamera, InsertDialogMode dialogMode)
	{
		this.listener = listener;
		this.context = dialogFragment.getActivity();
		this.showOtherSources = showOtherSource;
		this.excludeCloudSources = excludeCloudSources;
		this.includeExternal = isExportToCamera;
		this.dialogMode = dialogMode;
		// The cloud list, local list and excluded packages must be filled before refreshSources,
		// because resetItems and the share-target filter read them.
		this.cloudItems = getCloudItems();
		this.localItems = getLocalItems();
		this.excludedPackages = getExcludedPackages();
		this.sourcesAdapter = new CoilSourcesAdapter(context, CoilSourcesAdapter.GridElementType.THUMBNAIL);
		// The adapter starts in Video mode, matching the Video refresh below when other sources
		// are shown.
		this.sourcesAdapter.setExportType(ExportType.Video);
		this.displayedItems = new ArrayList<>();

		if (showOtherSource)
		{
			this.otherFragment = new OtherFragment(dialogFragment);
			refreshSources(ExportType.Video);
		}
		else
		{
			// With a null export type, only the local and cloud tiles are listed, because the
			// other-source steps run only when showOtherSources is set.
			refreshSources(null);
		}

		grid.setAdapter(sourcesAdapter);
		grid.setOnItemClickListener(this);
		// Saved so that restoreAdapter can attach this adapter and listener to the same grid again
		// later.
		this.gridView = grid;
	}

	public final void refreshSources(ExportType exportType)
	{
		resetItems();

		// YouTube is added before the share targets, and the sort below places it among the known
		// sources.
		if (showOtherSources)
		{
			addYoutubeIfAvailable(exportType);

			List<ResolveInfo> shareTargets = otherFragment.queryShareTargets(context, exportType);
			List<ResolveInfo> filteredTargets = otherFragment.filterExportedActivities(shareTargets);

			for (final ResolveInfo resolveInfo : filteredTargets)
			{
				boolean containsPackage = false;

				for (final String packageName : excludedPackages)
				{
					if (resolveInfo.activityInfo.packageName.contains(packageName))
					{
						containsPackage = true;
						break;
					}
				}

				if (!containsPackage)
				{
					displayedItems.add(new ThumbnailElement(resolveInfo.loadIcon(context.getPackageManager()),
							SourceType.SourceTypeOther, resolveInfo.loadLabel(context.getPackageManager()).toString(), resolveInfo));
				}
			}
		}

		// Collections.sort is stable, so share targets, which are not in the comparator's order
		// list, stay at the end in query order.
		Collections.sort(displayedItems, sourceComparator);
		sourcesAdapter.setElements(displayedItems);
		sourcesAdapter.notifyDataSetChanged();
	}

	public final void addYoutubeIfAvailable(ExportType exportType)
	{
		// YouTube appears only for video exports on devices with Google services; null sources
		// settings count as YouTube enabled.
		if (exportType == ExportType.Video && DeviceUtility.areGoogleServicesAvailable())
		{
			AcpSourcesSettings sourcesSettings = AcpContentProvider.getInstance().getSourcesSettings();
			if (sourcesSettings == null || sourcesSettings.isYouTubeEnabled())
			{
				displayedItems.add(new ThumbnailElement(R.drawable.source_youtube, SourceType.SourceTypeYoutube, R.string.source_youtube));
			}
		}
	}

	public final void resetItems()
	{
		displayedItems.clear();
		// Local tiles always come first in the unsorted list; cloud tiles follow unless they are
		// excluded.
		displayedItems.addAll(localItems);

		if (!excludeCloudSources)
		{
			displayedItems.addAll(cloudItems);
		}
	}

	public final List getExcludedPackages()
	{
		List excludedPackages = new ArrayList();

		AcpSourcesSettings sourcesSettings = AcpContentProvider.getInstance().getSourcesSettings();

		// With null settings, nothing is excluded and every share target passes the filter.
		if (sourcesSettings != null)
		{
			if (!sourcesSettings.isEvernoteEnabled())
				excludedPackages.add("com.evernote");
			if (!sourcesSettings.isNameBoxEnabled())
				excludedPackages.add("com.box.android");
			if (!sourcesSettings.isWebDAVEnabled())
				excludedPackages.add("com.schimera");
			if (!sourcesSettings.isOneDriveEnabled())
				excludedPackages.add("com.microsoft.skydrive");
		}
		return excludedPackages;
	}

	public final List getCloudItems()
	{
		AcpSourcesSettings sourcesSettings = AcpContentProvider.getInstance().getSourcesSettings();

		boolean isGoogleDriveAvailable = DeviceUtility.areGoogleServicesAvailable();
		// Without settings, Dropbox counts as available, while Google Drive depends only on Google
		// services; with settings, each needs its own flag, and Drive still needs the services.
		boolean isDropboxAvailable = true;

		if (sourcesSettings != null)
		{
			isDropboxAvailable = sourcesSettings.isDropboxEnabled();
			isGoogleDriveAvailable &= sourcesSettings.isGoogleDriveEnabled();
		}

		List items = new ArrayList();

		if (isGoogleDriveAvailable)
		{
			items.add(new ThumbnailElement(R.drawable.source_google_drive, SourceType.SourceTypeGoogleDrive, R.string.source_google_drive));
		}

		// The ChangeAvatar dialog mode never lists Dropbox, whatever the settings say.
		if (dialogMode != InsertDialogMode.ChangeAvatar &&
				isDropboxAvailable)
		{
			items.add(new ThumbnailElement(R.drawable.source_dropbox, SourceType.SourceTypeDropbox, R.string.source_dropbox));
		}

		return items;
	}

	public final List getLocalItems()
	{
		List items = new ArrayList();

		Collections.addAll(items, internalStorageItems);

		// The internal storage tile is always present; the external one only when the flag from
		// isExportToCamera is set.
		if (includeExternal)
		{
			Collections.addAll(items, externalStorageItems);
		}

		return items;
	}

	@Override public void onItemClick(AdapterView parent, View view, int position, long resId)
	{
		// A tap on the YouTube tile is dropped unless the adapter's current export type is Video.
		if (displayedItems.get(position).getSourceType() == SourceType.SourceTypeYoutube &&
				sourcesAdapter.getExportType() != ExportType.Video)
		{
			return;
		}

		listener.onSourceSelected(displayedItems.get(position).getSourceType(), displayedItems.get(position).getResolveInfo());
	}

	@Override public void onExportTypeChanged(ExportType exportType)
	{
		updateExportType(exportType);
	}

	public void restoreAdapter()
	{
		gridView.setAdapter(sourcesAdapter);
		gridView.setOnItemClickListener(this);
	}

	public void updateExportType(ExportType exportType)
	{
		// The adapter's export type is set before the rebuild, so the new list and the check in
		// onItemClick both use the new type.
		sourcesAdapter.setExportType(exportType);

		refreshSources(exportType);
	}

	// Sorts known sources by their position in the list; all others go last
	public static class SourceComparator implements Comparator<ThumbnailElement>
	{
		/**
		 * A source's index in this list is its sort rank: Google Drive is 0, so it sorts before
		 * internal storage at 1, even though local tiles are added first.
		 */
		public static final List<SourceType> order = new ArrayList<SourceType>()
		{{
			add(SourceType.SourceTypeGoogleDrive);
			add(SourceType.SourceTypeLocalInternal);
			add(SourceType.SourceTypeLocalExternal);
			add(SourceType.SourceTypeDropbox);
			add(SourceType.SourceTypeYoutube);
			add(SourceType.SourceTypeGoogleClassroom);
			add(SourceType.SourceTypeGmail);
		}};

		@Override
		public int compare(ThumbnailElement item1, ThumbnailElement item2)
		{
			int index1 = order.indexOf(item1.getSourceType());
			int index2 = order.indexOf(item2.getSourceType());

			// Sources not in the list (indexOf gives -1) become Integer.MAX_VALUE. Dropbox at 3
			// then sorts before a share target, and two unlisted sources compare equal.
			// Integer.compare does not overflow as subtracting these indexes would.
			index1 = index1 == -1 ? Integer.MAX_VALUE : index1;
			index2 = index2 == -1 ? Integer.MAX_VALUE : index2;

			return Integer.compare(index1, index2);
		}
	}
}
