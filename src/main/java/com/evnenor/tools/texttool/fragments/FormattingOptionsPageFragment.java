/*
 * Hosts the formatting options page, with a FormattingOptionsAdapter held for the fragment's life.
 * Its setup matches the alignment page: inflate the binding, then in onViewCreated take the
 * activity-scoped RichTextToolViewModel, observe its close event tied to the view lifecycle, and
 * call resetFormatting.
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
import com.evnenor.tools.texttool.adapters.FormattingOptionsAdapter;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;

public class FormattingOptionsPageFragment extends HeightAdjustableFragment
{
    public PopupTextToolFontListSizeBinding binding;
    public IRichTextToolViewModel viewModel;

    /**
     * Created with the fragment, so checked flags in its items survive view recreation.
     */
    public final FormattingOptionsAdapter adapter = new FormattingOptionsAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Called first so the base class restores maxHeight before the layout is inflated.
        super.onCreateView(inflater, container, savedInstanceState);

        binding = PopupTextToolFontListSizeBinding.inflate(inflater, container, false);
        return binding.rootView;
    }

    @Override
    public final void onDestroyView()
    {
        // Dropping the binding lets the old view hierarchy be freed while the fragment stays
        // alive.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The activity scope makes this the same view model instance that the other pages of the
        // tool use.
        viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(RichTextToolViewModel.class);
        viewModel.getCloseEvent().observe(getViewLifecycleOwner(), new CameraModeObserver(this, 10));

        // Runs on every view creation, including after a configuration change.
        viewModel.resetFormatting();

    }
}
