/*
 * Toolbar popup that shows a StickyNoteBackgroundFragment in its root frame and then re-anchors
 * itself.
 */
package com.evnenor.tools.texttool.views;

import androidx.fragment.app.FragmentTransaction;

import com.evnenor.evnenor.R;
import com.evnenor.tools.texttool.fragments.StickyNoteBackgroundFragment;

public class StickyNoteBackgroundDialog extends TextToolDialog {

    @Override
    public final void createContent()
    {
        StickyNoteBackgroundFragment backgroundFragment = new StickyNoteBackgroundFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.root, backgroundFragment);
        transaction.commit();

        // Re-anchors after the fragment is added so the popup is placed against its anchor with
        // the new content.
        refreshAnchor();
    }
}
