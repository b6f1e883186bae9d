/*
 * Shows a formatting options page inside a text tool dialog by adding the page fragment to
 * R.id.root, with the inherited position as its maximum height, then committing and refreshing the
 * anchor.
 */
package com.evnenor.tools.texttool.views;

import com.evnenor.evnenor.R;
import com.evnenor.tools.texttool.fragments.FormattingOptionsPageFragment;

public class TextToolFormattingOptionsDialog extends TextToolDialog {
    //region ---------------------------------------------- [TextToolDialog] ----------------------------------------------
    @Override
    public final void createContent()
    {
        var formattingPageFragment = new FormattingOptionsPageFragment();
        formattingPageFragment.maxHeight = position;

        var transaction = this.getChildFragmentManager().beginTransaction();
        transaction.add(R.id.root, formattingPageFragment);
        transaction.commit();

        refreshAnchor();
    }
    //endregion ---------------------------------------------- [TextToolDialog] ----------------------------------------------
}
