/*
 * Builds a horizontal list of text context options and forwards a tapped option to the
 * activity-scoped text context view model. The options arrive as a string list in the
 * "ContextOptions" argument and are turned into enum values by name. Each value becomes a
 * SimpleListAdapter item labelled with its own string resource. The list keeps the order and any
 * duplicates of the argument.
 */
package com.evnenor.tools.texttool.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.TextPuppetContextRecyclerviewBinding;
import com.evnenor.gui.SimpleListAdapter;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.texttool.interfaces.ITextContextViewModel;
import com.evnenor.tools.texttool.model.enums.TextContextOptionsType;
import com.evnenor.tools.texttool.viewmodels.TextContextViewModel;

import java.util.ArrayList;
import java.util.List;

public class TextContextFragment extends HeightAdjustableFragment
{
    public ITextContextViewModel viewModel;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout's root must itself be a RecyclerView, because the cast below throws
        // ClassCastException for any other view type.
        View rootView = inflater.inflate(R.layout.text_puppet_context_recyclerview, container, false);
        if (rootView == null)
        {
            throw new NullPointerException("rootView");
        }
        RecyclerView rootView2 = (RecyclerView) rootView;
        // The binding is built by hand and given the same RecyclerView as both its root view and
        // its list view.
        TextPuppetContextRecyclerviewBinding binding = new TextPuppetContextRecyclerviewBinding(rootView2, rootView2);

        viewModel = new ViewModelProvider
                (requireActivity(), ViewModelFactory.getInstance())
                .get(TextContextViewModel.class);

        // requireArguments throws IllegalStateException when no arguments were set, and a missing
        // "ContextOptions" entry makes the loop below fail with a NullPointerException.
        List<String> rawOptions = requireArguments().getStringArrayList("ContextOptions");
        ArrayList<TextContextOptionsType> options = new ArrayList<>();
        for (String option : rawOptions)
        {
            // valueOf needs the exact, case-sensitive constant name and throws
            // IllegalArgumentException for any other string.
            options.add(TextContextOptionsType.valueOf(option));
        }

        ArrayList<SimpleListAdapter.Item<TextContextOptionsType>> items = new ArrayList<>();
        for (TextContextOptionsType option : options)
        {
            int labelRes =  option.getResourceId();
            items.add(new SimpleListAdapter.Item<>(0, labelRes, option));
        }

        SimpleListAdapter<TextContextOptionsType> adapter =
                new SimpleListAdapter<>(R.layout.templates_simple_list_item);

        // Clearing first makes the adapter show exactly this option list rather than appending to
        // earlier contents.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL,
                false));

        binding.recyclerView.setAdapter(adapter);

        // Each tap passes the item's enum value straight to the view model; the fragment keeps no
        // selection state of its own.
        adapter.clickListener = (item) -> viewModel.onContextOptionClick(item);

        return binding.rootView;
    }
}
