/*
 * Binds child views of a source view to fields of a WebPuppetView. It also wires the next,
 * previous and refresh views to its navigation methods through DebouncingClickListener instances.
 * Each lookup goes through findRequiredView, and typed fields also through castView; the
 * description string names the field for any error. The three clickable views are kept here so
 * unbind can detach their listeners. unbind clears every bound field and can succeed only once.
 */
package com.evnenor.gui.puppets.webpuppet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;
import w2.DebouncingClickListener;

public final class WebPuppetView_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public WebPuppetView target;

    /**
     * This and the next two fields keep the clickable views so unbind can remove their listeners
     * after the target's fields are cleared.
     */
    public View refreshView;

    public View previousView;

    public View nextView;

    public WebPuppetView_ViewBinding(final WebPuppetView target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title, "field 'pageTitle'");
        target.pageTitle = Utils.castView(view, R.id.title, "field 'pageTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.url, "field 'urlAddressBox'");
        target.urlAddressBox = Utils.castView(view, com.evnenor.evnenor.R.id.url, "field 'urlAddressBox'", EditText.class);
        view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.next, "field 'forward' and method 'navigateToNextPage'");
        // Stored as a plain View with no cast; the same holds for back, reloadOrStop and frame.
        target.forward = view;
        nextView = view;
        // A click calls navigateToNextPage on the bound target.
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.navigateToNextPage();
            }
        });
        view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.previous, "field 'back' and method 'navigateToPreviousPage'");
        target.back = view;
        previousView = view;
        // A click calls navigateToPreviousPage on the bound target.
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.navigateToPreviousPage();
            }
        });
        view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.refresh, "field 'reloadOrStop' and method 'reloadOrStopPage'");
        target.reloadOrStop = view;
        refreshView = view;
        // A click calls reloadOrStopPage on the bound target.
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.reloadOrStopPage();
            }
        });
        view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.frame, "field 'frame'");
        target.frame = view;
        view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.playingView, "field 'playingView'");
        target.playingView = Utils.castView(view, com.evnenor.evnenor.R.id.playingView, "field 'playingView'", ImageView.class);
        view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.progress, "field 'progressView'");
        target.progressView = Utils.castView(view, com.evnenor.evnenor.R.id.progress, "field 'progressView'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        WebPuppetView target = this.target;
        // A second call throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageTitle = null;
        target.urlAddressBox = null;
        target.forward = null;
        target.back = null;
        target.reloadOrStop = null;
        target.frame = null;
        target.playingView = null;
        target.progressView = null;

        // Removing the listeners drops the anonymous classes that reference the target.
        nextView.setOnClickListener(null);
        nextView = null;
        previousView.setOnClickListener(null);
        previousView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
