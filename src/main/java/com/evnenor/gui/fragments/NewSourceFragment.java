/*
 * Shows a grid of sources that content can be picked from and passes the chosen source type to an
 * activity-scoped SourcesViewModel. The list is rebuilt from a fixed local entry plus cloud
 * entries filtered by device support and provider settings. It is then sorted and pushed to the
 * adapter on creation and on each refreshEvent. Two buttons report a pick or a close to the same
 * view model. Which button shows depends on the StartWithSources flag, read from saved state or
 * from the arguments.
 */
package com.evnenor.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.SourcesListBinding;
import com.evnenor.gui.ViewModels.SourcesViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.adapters.CoilSourcesAdapter;
import com.evnenor.gui.adapters.exportgrid.ThumbnailElement;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.AcpSourcesSettings;
import com.evnenor.utility.DeviceUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewSourceFragment extends Fragment implements AdapterView.OnItemClickListener
{
	public SourcesListBinding binding;
	public SourcesViewModel viewModel;

	public CoilSourcesAdapter<ThumbnailElement> adapter;
	/**
	 * The ordering applied to the rebuilt list before the adapter receives it.
	 */
	public final Comparator<ThumbnailElement> comparator = new SourceFragment.SourceComparator();
	public List<ThumbnailElement> sources;

	public final ThumbnailElement[] localInternalElements = new ThumbnailElement[]
		{
			new ThumbnailElement(R.drawable.q0, SourceType.SourceTypeLocalInternal, R.string.Ia)
		};

	public final ThumbnailElement[] localExternalElements = new ThumbnailElement[]
		{
			new ThumbnailElement(R.drawable.k0, SourceType.SourceTypeLocalExternal, R.string.U6)
		};

	/**
	 * When true, the second button replaces the first; it is saved so that recreation shows the
	 * same button.
	 */
	public boolean startWithSources = false;

	/**
	 * Built once when the fragment object is constructed, so later changes to device support or
	 * provider settings only take effect in a new instance.
	 */
	public final List<ThumbnailElement> defaultSources = createDefaultSources();

	public NewSourceFragment()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = SourcesListBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Null from here until onCreateView inflates a new binding.
		binding = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A YouTube entry is ignored unless the adapter's export type is Video; every other source
		// goes to the view model together with its resolve info.
		if (sources.get(position).getSourceType() == SourceType.SourceTypeYoutube && adapter.getExportType() != ExportType.Video)
		{
			//youtube supports video uploads only
			return;
		}

		viewModel.selectSource(sources.get(position).getSourceType(), sources.get(position).getResolveInfo());
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putBoolean("StartWithSources", startWithSources);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Scoped to the activity, so the selection and button events reach everything in that
		// activity that shares this view model.
		viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SourcesViewModel.class);

		adapter = new CoilSourcesAdapter<>(requireContext(), CoilSourcesAdapter.GridElementType.THUMBNAIL);
		adapter.setExportType(ExportType.Video);
		adapter.setHoverEnabled(false);
		sources = new ArrayList<>();

		refreshSources();
		// Observing with the view lifecycle owner stops refreshes once the view is destroyed and
		// the binding is null.
		viewModel.refreshEvent.observe(getViewLifecycleOwner(), refresh -> refreshSources());

		binding.gridView.setAdapter(adapter);
		binding.gridView.setOnItemClickListener(this);

		TooltipCompat.setTooltip(binding.firstButton, getString(R.string.l8));

		binding.firstButton.setOnClickListener(v -> onFirstButtonClick(v));
		binding.secondButton.setOnClickListener(v -> onSecondButtonClick(v));

		// Saved state takes precedence over fragment arguments; with neither, the flag keeps its
		// default of false.
		if (savedInstanceState != null && savedInstanceState.containsKey("StartWithSources"))
		{
			startWithSources = savedInstanceState.getBoolean("StartWithSources");
		}
		else if (getArguments() != null && getArguments().containsKey("StartWithSources"))
		{
			startWithSources = getArguments().getBoolean("StartWithSources");
		}

		if (startWithSources)
		{
			TooltipCompat.setTooltip(binding.secondButton, getString(R.string.o8));

			binding.secondButton.setVisibility(View.VISIBLE);
			binding.firstButton.setVisibility(View.GONE);
		}
	}

	private void onFirstButtonClick(View view)
	{
		viewModel.notifyPicked();
	}

	private void onSecondButtonClick(View view)
	{
		viewModel.notifyClosed();
	}

	public final void refreshSources()
	{
		buildSourceList();

		sources.sort(comparator);
		adapter.setElements(sources);
		adapter.notifyDataSetChanged();
	}

	public final void buildSourceList()
	{
		// Clears the list first, so repeated refreshes rebuild it instead of appending to it.
		sources.clear();

		Collections.addAll(sources, localInternalElements);

		// Devices reported as non-GMS get only the local entry and a Dropbox entry, whatever the
		// provider settings say; other devices get the precomputed defaults appended.
		if (DeviceUtility.isNonGmsDevice())
		{
			sources.add(new ThumbnailElement(R.drawable.r1, SourceType.SourceTypeDropbox, R.string.M1));

			return;
		}

		sources.addAll(defaultSources);
	}

	public final List<ThumbnailElement> createDefaultSources()
	{
		// Dropbox starts allowed and Drive starts at device support. Non-null settings replace the
		// Dropbox flag and can only narrow Drive. With null settings on a Drive-capable device
		// both entries appear; with settings that disable Dropbox, the list holds Drive alone.
		AcpSourcesSettings settings = AcpContentProvider.getInstance().getSourcesSettings();
		boolean dropboxAllowed = true;
		boolean googleDriveAllowed = DeviceUtility.isGoogleDriveSupported();

		if (settings != null)
		{
			dropboxAllowed = settings.isDropboxEnabled();
			googleDriveAllowed &= settings.isGoogleDriveEnabled();
		}

		List<ThumbnailElement> list = new ArrayList<>(5);

		if (dropboxAllowed)
		{
			list.add(new ThumbnailElement(R.drawable.r1, SourceType.SourceTypeDropbox, R.string.M1));
		}

		if (googleDriveAllowed)
		{
			list.add(new ThumbnailElement(R.drawable.m0, SourceType.SourceTypeGoogleDrive, R.string.U1));
		}

		return list;
	}
}
