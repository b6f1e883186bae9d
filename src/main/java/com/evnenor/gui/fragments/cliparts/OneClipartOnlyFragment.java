/*
 * A clipart picker where a single tap finishes the job. The tap selects the clipart, inserts it,
 * marks the parent dialog as having inserted an object and closes that dialog.
 */
package com.evnenor.gui.fragments.Cliparts;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.InsertObjectCustomDialog;

import insert.InsertClipartViewModel;

import tasks.ViewCreatedRunnable;

public class OneClipartOnlyFragment extends ClipartsFragment
{
    /**
     * It is obtained from the activity's ViewModelProvider, so the inserted bitmap or path stays
     * reachable after this fragment and its dialog are gone.
     */
    public InsertClipartViewModel viewModel;

    @Override
    public void toggleSelection(int position)
    {
        super.toggleSelection(position);
        insertSelected();
        // The flag is set before dismiss so it is already in place when the dialog closes.
        InsertObjectCustomDialog dlg = (InsertObjectCustomDialog)parentDialog;
        dlg.setObjectInserted(true);
        dlg.dismiss();
    }

    @Override
    public void insertBitmap(Bitmap bitmap) {
        viewModel.insertedBitmap.k(bitmap);
    }

    @Override
    public void insertImagePath(String path) {
        viewModel.insertedImagePath.k(path);
    }

    @Override
    public void initViews(View root)
    {
        super.initViews(root);

        // Back and insert are hidden and their listeners cleared, because a tap alone completes
        // insertion here.
        View backButton = root.findViewById(R.id.back_textview);
        backButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(null);

        View insertButton = root.findViewById(R.id.insert_textview);
        insertButton.setVisibility(View.INVISIBLE);
        insertButton.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        view.post(new ViewCreatedRunnable(this, 6));
        viewModel = new ViewModelProvider(requireActivity()).get(InsertClipartViewModel.class);
    }
}
