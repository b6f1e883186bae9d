/*
 * Base for the pages of a paged dialog. The host sets a dismiss handle and a page-switch handle,
 * and onDestroyView clears both so that a page without a view keeps no reference to its host.
 */
package com.evnenor.gui.dialogs;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

public abstract class CustomDialogPageFragment<PageType extends Enum> extends Fragment
{
    public IDismissable dismissable;
    public IPageSwappable pageSwappable;

    public void setDismissable(IDismissable dismissable)
    {
        this.dismissable = dismissable;
    }

    public void setPageSwappable(IPageSwappable pageSwappable)
    {
        this.pageSwappable = pageSwappable;
    }

    @CallSuper
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        dismissable = null;
        pageSwappable = null;
    }
}
