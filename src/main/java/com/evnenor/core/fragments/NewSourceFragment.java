/*
 * Shows the places the user can pick media from and reports the chosen one to a shared
 * SourcesViewModel. The constructor reads the source settings and feature flags once to decide
 * which online sources appear. onViewCreated merges these with the fixed local and external
 * storage entries, sorts them and hands them to a thumbnail adapter. Views are bound in
 * onCreateView, so onViewCreated relies on mSourceList already being set. onItemClick records the
 * tapped type on the view model and, for a subset of types, also sends a selection carrying the
 * item's ResolveInfo.
 */
package com.evnenor.core.fragments;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import adapters.ItemListAdapter;

import appsettings.SettingsManager;
import appsettings.SourceSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ExportTypeBarView;

import featureflags.Feature;

import features.FeatureChecker;

import fragmentsupport.SourceSorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import media.MediaType;

import sourceitems.SourceItem;

import sourcetypes.SourceType;

import viewmodels.SourcesViewModel;
import viewmodels.ViewModelFactoryProvider;

public class NewSourceFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, ExportTypeBarView.TypeSelectionListener
{
    @BindView(R.id.source_list)
    public ListView mSourceList;

    //Adapter for the source list
    public ItemListAdapter<SourceItem> sourceAdapter;
    public android.content.Context context;
    public View rootView;
    /**
     * Sets the display order, applied once after the whole list is assembled.
     */
    public final Comparator<SourceItem> sourceComparator = new SourceSorting.ItemComparator();
    public SourcesViewModel viewModel;

    /**
     * Fixed entries that appear in every list, whatever the settings say.
     */
    public SourceItem localSources[] =
    {
        new SourceItem(R.drawable.ic_local_storage, SourceType.SourceTypeLocalInternal, R.string.local_storage),
    };

    public SourceItem externalSources[] =
    {
        new SourceItem(R.drawable.ic_external_storage, SourceType.SourceTypeLocalExternal, R.string.external_storage)
    };

    /**
     * Holds the same order as the adapter's items, so a click position indexes straight into it;
     * it is null until onViewCreated runs.
     */
    public List<SourceItem> sourceItems;

    /**
     * Filled in the constructor, so its contents stay fixed for this fragment instance.
     */
    public List<SourceItem> extraSources;

    public NewSourceFragment()
    {
        SourceSettings settings = SettingsManager.getInstance().getSourceSettings();
        // Every flag defaults to true, so with no settings object only the feature checks can hide
        // a source.
        boolean bornetubeAllowed = true, essentialsEnabled = true, futureClassroomEnabled = true, googleDriveIsEnabled= true, skoleTubeEnabled = true;
        if(settings != null)
        {
            // essentialsEnabled controls the Dropbox entry below.
            essentialsEnabled = settings.isDropboxEnabled();
            futureClassroomEnabled = settings.isFutureClassroomEnabled();
            googleDriveIsEnabled = settings.isGoogleDriveEnabled();
            skoleTubeEnabled = settings.isSkoletubeEnabled();
            bornetubeAllowed = settings.isBornetubeEnabled();
        }
        // Non-short-circuit &, so the feature check runs even when the setting is off; the source
        // shows only if both are true. For example, setting true and feature off gives false.
        final boolean showBornetube = bornetubeAllowed & FeatureChecker.isEnabled(Feature.BORNE_TUBE);
        final boolean showSkoletube = skoleTubeEnabled & FeatureChecker.isEnabled(Feature.SKOLE_TUBE);
        // The capacity of 5 matches the most entries the five checks below can add.
        final ArrayList<SourceItem> publicSources = new ArrayList<>(5);
        if (essentialsEnabled)
        {
            publicSources.add(new SourceItem(R.drawable.ic_source_dropbox, SourceType.SourceTypeDropbox, R.string.common_message_dropbox));
        }
        if (futureClassroomEnabled)
        {
            publicSources.add(new SourceItem(R.drawable.source_fc, SourceType.SourceTypeFutureClassroom, R.string.popup_exportproject_future_classroom_tab_tag_string));
        }
        if (googleDriveIsEnabled)
        {
            publicSources.add(new SourceItem(R.drawable.ic_source_gdrive, SourceType.SourceTypeGoogleDrive, R.string.common_message_google_drive));
        }
        if (showSkoletube)
        {
            publicSources.add(new SourceItem(R.drawable.skole_tube, SourceType.SourceTypeSkoletube, R.string.common_message_skoletube_or_studietube));
        }
        if (showBornetube)
        {
            publicSources.add(new SourceItem(R.drawable.borne_tube, SourceType.SourceTypeBornetube, R.string.common_message_bornetube));
        }
        this.extraSources = publicSources;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.sources_list, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onClick(View clickedView)
    {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A YouTube entry does nothing unless the adapter's media type is Video, which
        // onViewCreated sets.
        if((sourceItems.get(position).sourceType == SourceType.SourceTypeYoutube) && (sourceAdapter.mediaType != MediaType.Video))
        {
            return;
        }
        SourcesViewModel model = viewModel;
        SourceType sourceType = sourceItems.get(position).sourceType;
        ResolveInfo resolveInfo = sourceItems.get(position).resolveInfo;
        // Recorded before the filter below, so types that send no selection still update
        // selectedSourceType.
        model.selectedSourceType = sourceType;
        // Only some source types are passed on as a selection
        int ordinal = sourceType.ordinal();
        // Ordinals 1, 2, 12 and 13 skip the switch and reach the selection; 5 to 9 break out to
        // it; any other ordinal, such as 3 or 10, returns.
        if (ordinal != 1 && ordinal != 2 && ordinal != 12 && ordinal != 13)
        {
            switch (ordinal)
            {
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    break;
                default:
                    return;
            }
        }
        // Only the item's ResolveInfo varies; the first argument is always null here.
        SourcesViewModel.SourceSelection action = new SourcesViewModel.SourceSelection(null, resolveInfo);
        model.sourceSelection.k(action);
    }

    @Override
    public void onTypeSelected(MediaType selectedType)
    {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any click, since onItemClick uses viewModel without a null check.
        viewModel = v.j.X(getActivity(), ViewModelFactoryProvider.getFactory()).a(SourcesViewModel.class);
        context = getActivity();

        sourceAdapter = new ItemListAdapter<SourceItem>(context, ItemListAdapter.ViewMode.THUMBNAIL);
        // Video is the media type that lets YouTube entries through onItemClick.
        sourceAdapter.mediaType = MediaType.Video;
        sourceAdapter.selectionEnabled = false;

        sourceItems = new ArrayList<SourceItem>();
        sourceItems.clear();

        Collections.addAll(sourceItems, localSources);
        Collections.addAll(sourceItems, externalSources);
        sourceItems.addAll(extraSources);
        // Sorting after merging lets the storage entries interleave with the online sources under
        // the comparator's order.
        Collections.sort(sourceItems, sourceComparator);

        sourceAdapter.setItems(sourceItems);
        sourceAdapter.notifyDataSetChanged();

        mSourceList.setAdapter(sourceAdapter);
        mSourceList.setOnItemClickListener(this);
    }
}
