/*
 * Hosts the alignment options page, with an AlignmentsAdapter held for the fragment's life. Once
 * the view exists, it takes the RichTextToolViewModel shared through the activity and observes its
 * close event for as long as this view lives. It then calls resetFormatting each time the view is
 * created.
 */
package com.evnenor.tools.texttool.fragments;

import observers.CameraModeObserver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.databinding.PopupTextToolFontListSizeBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.texttool.adapters.AlignmentsAdapter;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;

public class AligmentsOptionsPageFragment extends HeightAdjustableFragment
{
    public PopupTextToolFontListSizeBinding binding;
    public IRichTextToolViewModel viewModel;

    /**
     * Created with the fragment, so it outlives view recreation.
     */
    public final AlignmentsAdapter adapter = new AlignmentsAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Called first so the base class restores maxHeight from saved state before the layout is
        // inflated.
        super.onCreateView(inflater, container, savedInstanceState);

        binding = PopupTextToolFontListSizeBinding.inflate(inflater, container, false);
        return binding.rootView;
    }

    @Override
    public final void onDestroyView()
    {
        // Dropping the binding lets the destroyed view hierarchy be freed while the fragment
        // itself stays alive.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Scoping the provider to the activity gives every page of the tool the same view model
        // instance.
        viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(RichTextToolViewModel.class);
        // Tied to getViewLifecycleOwner, so observation stops when the view is destroyed and
        // recreated views don't stack observers.
        viewModel.getCloseEvent().observe(getViewLifecycleOwner(), new CameraModeObserver(this, 9));

        viewModel.resetFormatting();

    }
}
