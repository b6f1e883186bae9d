/*
 * Binds the library page's context-menu button and title bar to the fragment and routes taps on
 * the button to its handler. unbind clears both fields and the listener, and throws if called a
 * second time.
 */
package com.evnenor.gui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.evnenor.gui.FrameLayoutCS;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public class LibraryPageFragment_ViewBinding implements Unbinder
{
    public LibraryPageFragment target;
    public View contextMenuButtonView;

    public LibraryPageFragment_ViewBinding(final LibraryPageFragment target, View source)
    {
        this.target = target;

        View view;
        // The same found view is cast into the field and given the listener, so both uses share
        // one instance.
        view = Utils.findRequiredView(source, R.id.ee_context_menu_button, "field 'mContextMenuButton' and method 'onContextMenuButtonClick'");
        target.mContextMenuButton = Utils.castView(view, R.id.ee_context_menu_button, "field 'mContextMenuButton'", ImageView.class);
        contextMenuButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // castParam requires an ImageView for the handler's argument and fails with the
                // method names otherwise.
                target.onContextMenuButtonClick(Utils.castParam(v, "doClick", 0, "onContextMenuButtonClick", 0, ImageView.class));
            }
        });
        target.mTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.title_bar_layout, "field 'mTitleBar'"), R.id.title_bar_layout, "field 'mTitleBar'", FrameLayoutCS.class);
    }

    @Override
    public void unbind()
    {
        // Capture the target, then null this.target, so that a repeated unbind throws.
        LibraryPageFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContextMenuButton = null;
        target.mTitleBar = null;

        contextMenuButtonView.setOnClickListener(null);
        contextMenuButtonView = null;
    }
}
