/*
 * Fragment that inflates the not-enough-storage layout and lets ButterKnife attach the generated
 * click handlers for its buttons.
 */
package com.evnenor.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evnenor.evnenor.R;

public final class EEDriveNotEnoughStorageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.drive_not_enough_storage_layout, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

}
