/*
 * Toolbar popup that shows a SizePageFragment with a height limited by the dialog's position
 * value. It also observes the rich text view model's text-changed event while its view exists.
 */
package com.evnenor.tools.texttool.views;

import observers.CameraModeObserver;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.texttool.fragments.HeightAdjustableFragment;
import com.evnenor.tools.texttool.fragments.SizePageFragment;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;

public class TextToolFontSizeDialog extends TextToolDialog
{
    static public final int DEFAULT_SIZE = 0;
    public IRichTextToolViewModel viewModel;

    @Override
    public final void createContent()
    {
        HeightAdjustableFragment fontSizePageFragment = new SizePageFragment();
        // position is read only once here, so it must be set before the dialog is shown.
        fontSizePageFragment.maxHeight = position;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.root, fontSizePageFragment);
        transaction.commit();

        refreshAnchor();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Calling super first runs createContent, so the fragment transaction is committed before
        // the observer is attached.
        super.onViewCreated(view, savedInstanceState);

        ViewModelProvider provider = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance());
        viewModel = provider.get(RichTextToolViewModel.class);
        // The observer is bound to the view's lifecycle owner and receives this dialog along with
        // the code 14.
        viewModel.getTextChangedEvent().observe(getViewLifecycleOwner(), new CameraModeObserver(this, 14));
    }
}
