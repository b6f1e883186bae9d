/*
 * Stores the source list on the fragment and routes taps on the back button to onBack; unbind
 * reverses both, and a second call throws because the target is already cleared.
 */
package com.evnenor.gui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public class NewSourceFragment_ViewBinding implements Unbinder
{
    public NewSourceFragment target;
    /**
     * Held only so unbind can detach the back button's listener; the fragment has no field for
     * this button.
     */
    public View backButtonView;

    public NewSourceFragment_ViewBinding(final NewSourceFragment target, View source)
    {
        this.target = target;

        View view;
        target.mSourceList = Utils.castView(Utils.findRequiredView(source, R.id.source_list, "field 'mSourceList'"), R.id.source_list, "field 'mSourceList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.open_source_back_button, "method 'onBack'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copied to a local first; nulling this.target marks the binding as spent, so the next
        // call throws.
        NewSourceFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSourceList = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
