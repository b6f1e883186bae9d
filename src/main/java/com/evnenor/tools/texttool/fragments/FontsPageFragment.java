/*
 * Shows a font picker that switches between two lists: fonts loaded from bundled font resources,
 * and three fonts drawn with the system default typeface. onCreateView builds the binding by hand,
 * fills both lists and attaches the shared FontsAdapter. It then simulates a button click to set
 * up the first list. onViewCreated fetches the activity-scoped view model, which the adapter's row
 * clicks read back through this fragment. Switching lists through onClick always clears the
 * highlighted row.
 */
package com.evnenor.tools.texttool.fragments;

import callbacks.FragmentCallback;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.PopupTextToolFontlistBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.texttool.adapters.FontsAdapter;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.model.FontsDefinitions;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class FontsPageFragment extends HeightAdjustableFragment implements View.OnClickListener
{
    public IRichTextToolViewModel viewModel;
    public PopupTextToolFontlistBinding binding;

    /**
     * Both lists are rebuilt on each view creation and swapped into fontsAdapter.items by
     * reference.
     */
    public ArrayList<FontsAdapter.FontSettings> standardFonts;
    public ArrayList<FontsAdapter.FontSettings> specificFonts;
    /**
     * Kept across view recreation; its callback owner must be this fragment, because FontsAdapter
     * casts the owner back to FontsPageFragment to reach this adapter and viewModel.
     */
    public final FontsAdapter fontsAdapter = new FontsAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.popup_text_tool_fontlist, container, false);
        // id always holds the view currently being looked up, so if any required child is missing,
        // control falls through to the exception with that id.
        int id = R.id.back;
        Button back = ViewBindings.findChildViewById(rootView, id);
        if (back != null)
        {
            id = R.id.fonts;
            RecyclerView fonts = ViewBindings.findChildViewById(rootView, id);
            if (fonts != null)
            {
                id = R.id.specific_button;
                MaterialButton specificB = ViewBindings.findChildViewById(rootView, id);
                if (specificB != null)
                {
                    id = R.id.standard_button;
                    MaterialButton standardB = ViewBindings.findChildViewById(rootView, id);
                    if (standardB != null)
                    {
                        binding = new PopupTextToolFontlistBinding((LinearLayout) rootView, back, fonts, specificB, standardB);
                        fonts.setAdapter(fontsAdapter);
                        // The owner passed here is what the adapter's click handler casts to reach
                        // fontsAdapter and viewModel.
                        fontsAdapter.callback = new FragmentCallback(this, 19);
                        // items and standardFonts refer to the same list, so the fonts added below
                        // reach the adapter without another assignment.
                        fontsAdapter.items = standardFonts = new ArrayList<>();
                        fontsAdapter.notifyDataSetChanged();
                        // Each typeface is loaded from a bundled font resource; requireContext
                        // throws if the fragment has no context.
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontNotoSans, ResourcesCompat.getFont(requireContext(), R.font.notosans_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontExo, ResourcesCompat.getFont(requireContext(), R.font.exo_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontFrederickaGreat, ResourcesCompat.getFont(requireContext(), R.font.frederickathegreat_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontGreatVibes, ResourcesCompat.getFont(requireContext(), R.font.greatvibes_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontLato, ResourcesCompat.getFont(requireContext(), R.font.lato_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontMarvel, ResourcesCompat.getFont(requireContext(), R.font.marvel_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontNixieOne, ResourcesCompat.getFont(requireContext(), R.font.nixieone_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontOpenDyslexic, ResourcesCompat.getFont(requireContext(), R.font.opendyslexic_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontOpenSans, ResourcesCompat.getFont(requireContext(), R.font.opensans_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontReshan, ResourcesCompat.getFont(requireContext(), R.font.reshanheader)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontReshanMain, ResourcesCompat.getFont(requireContext(), R.font.reshanmain)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontRoboto, ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)));
                        standardFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontTangerine, ResourcesCompat.getFont(requireContext(), R.font.tangerine_regular)));

                        specificFonts = new ArrayList<>();
                        // All three rows use Typeface.DEFAULT, so in the list they differ only by
                        // display name.
                        specificFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontSans, Typeface.DEFAULT));
                        specificFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontSansSerif, Typeface.DEFAULT));
                        specificFonts.add(new FontsAdapter.FontSettings(FontsDefinitions.FontSansMono, Typeface.DEFAULT));

                        binding.secondaryButton.setOnClickListener(this);
                        binding.primaryButton.setOnClickListener(this);

                        // performClick runs onClick synchronously, so the list swap and selection
                        // reset happen before the view is returned. viewModel is still null at
                        // this point, but onClick does not read it.
                        binding.secondaryButton.performClick();
                        return binding.rootView;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns the
        // numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView()
    {
        // Releases the view hierarchy; onClick dereferences binding, so it must not run after this
        // point.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Assigned after onCreateView returns; FontsAdapter's row clicks read this field through
        // the fragment, and rows can only be clicked once the view is shown.
        viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(RichTextToolViewModel.class);
    }

    @Override
    public final void onClick(View v)
    {
        // Positions index whichever list is current, so selectedPosition is reset to -1 on every
        // switch. Otherwise a highlight on row 2 of the standard list would land on FontSansMono
        // in the specific list.
        if (v.getId() == R.id.standard_button)
        {
            fontsAdapter.items = standardFonts;
            fontsAdapter.notifyDataSetChanged();
            int oldSelectedPosition = fontsAdapter.selectedPosition;
            fontsAdapter.selectedPosition = -1;
            fontsAdapter.notifyItemChanged(oldSelectedPosition);
            fontsAdapter.notifyItemChanged(-1);
            binding.secondaryButton.setChecked(true);
        }
        else if (v.getId() == R.id.specific_button)
        {
            fontsAdapter.items = specificFonts;
            fontsAdapter.notifyDataSetChanged();
            int oldSelectedPosition = fontsAdapter.selectedPosition;
            fontsAdapter.selectedPosition = -1;
            fontsAdapter.notifyItemChanged(oldSelectedPosition);
            fontsAdapter.notifyItemChanged(-1);
            binding.primaryButton.setChecked(true);
        }
    }
}
