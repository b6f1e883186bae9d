/*
 * Toolbar popup that adds an AligmentsOptionsPageFragment to its root frame and limits the
 * fragment's height to the dialog's position value.
 */
package com.evnenor.tools.texttool.views;

import androidx.fragment.app.FragmentTransaction;

import com.evnenor.evnenor.R;
import com.evnenor.tools.texttool.fragments.AligmentsOptionsPageFragment;
import com.evnenor.tools.texttool.fragments.HeightAdjustableFragment;

public class TextToolAligmentsDialog extends TextToolDialog
{
    @Override
    public final void createContent()
    {
        HeightAdjustableFragment fragment = new AligmentsOptionsPageFragment();
        // position must be set before the dialog is shown, because createContent runs from
        // onViewCreated and reads it only once.
        fragment.maxHeight = position;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.root, fragment);
        transaction.commit();

        refreshAnchor();
    }
}
