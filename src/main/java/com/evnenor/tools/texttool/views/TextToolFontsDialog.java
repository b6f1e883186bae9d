/*
 * Shows a fonts page inside a text tool dialog and ties it to an activity-scoped rich text view
 * model. createContent adds a FontsPageFragment to the R.id.root container, passes the inherited
 * position as its maximum height, commits the transaction and then refreshes the anchor.
 * onViewCreated fetches the shared view model and subscribes to its text-changed event.
 */
package com.evnenor.tools.texttool.views;

import callbacks.CallbackWrapper;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.texttool.fragments.FontsPageFragment;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;

public class TextToolFontsDialog extends TextToolDialog
{
    public static final int DEFAULT_INDEX = 0;

    public IRichTextToolViewModel viewModel;

    // region ---------------------------------------------- [TextToolDialog] ----------------------------------------------
    @Override
    public final void createContent()
    {
        var fontsPageFragment = new FontsPageFragment();
        fontsPageFragment.maxHeight = position;

        var transaction = this.getChildFragmentManager().beginTransaction();
        transaction.add(R.id.root, fontsPageFragment);
        transaction.commit();

        refreshAnchor();
    }
    // endregion ---------------------------------------------- [TextToolDialog] ----------------------------------------------


    // region ---------------------------------------------- [DialogFragment] ----------------------------------------------
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to the activity, so every fragment asking for
        // RichTextToolViewModel through this factory receives the same instance.
        viewModel = new ViewModelProvider(this.requireActivity(),
                ViewModelFactory.getInstance()).get(RichTextToolViewModel.class);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so a
        // re-created view does not leave earlier observers behind.
        viewModel.getTextChangedEvent().observe(getViewLifecycleOwner(), new CallbackWrapper(this, 15));
    }
    // endregion
}
