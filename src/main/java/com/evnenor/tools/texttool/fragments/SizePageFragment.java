/*
 * Shows a scrollable list of font sizes 3 through 99, scrolls it to the current font's size, and
 * sends a tapped size to the text tool view model through updateFont. The view model comes from
 * the activity scope, so other fragments of the same activity see the same font state.
 */
package com.evnenor.tools.texttool.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.databinding.PopupTextToolFontListSizeBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.texttool.adapters.FontsSizeAdapter;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;

import java.util.ArrayList;
import java.util.List;

public class SizePageFragment extends HeightAdjustableFragment
{
    public PopupTextToolFontListSizeBinding binding;
    public IRichTextToolViewModel viewModel;
    public final FontsSizeAdapter adapter = new FontsSizeAdapter();

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(RichTextToolViewModel.class);
        binding = PopupTextToolFontListSizeBinding.inflate(inflater, container, false);

        ArrayList<Integer> list = new ArrayList<>();
        // The bounds give 97 entries, sizes 3 to 99 inclusive; the scroll below depends on the
        // list starting at 3.
        for (int i = 3; i < 100; i++)
        {
            list.add(i);
        }

        adapter.items = list;
        adapter.notifyDataSetChanged();
        binding.fontSizeList.setAdapter(adapter);

        // The list starts at size 3, so a size's position is the size minus 3
        int currentSize = viewModel.getCurrentFont().getSize();
        // For example, a current size of 12 scrolls to position 9.
        binding.fontSizeList.scrollToPosition(currentSize - 3);

        // Null items are ignored; any other item is cast to an int size and applied immediately.
        adapter.callback = item ->
        {
            if (item != null)
            {
                int size = (int) item;
                viewModel.updateFont(size);
            }
        };

        return binding.rootView;
    }

    @Override
    public final void onDestroyView()
    {
        // The binding is dropped so the fragment does not keep the destroyed view hierarchy alive
        // after its view is gone.
        binding = null;
        super.onDestroyView();
    }
}
