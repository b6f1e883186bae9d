/*
 * Connects an EnterOrDownloadProjectDialog to its layout: the constructor finds the title,
 * description and action views, stores them in the dialog's fields, and wires debounced clicks on
 * the action and cancel views to onAction and onCancel. unbind() undoes this once; a second call
 * throws IllegalStateException because the dialog reference is already null.
 */
package com.evnenor.projectDetails;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;
import bindingsupport.DebouncingClickListener;

public final class EnterOrDownloadProjectDialog_ViewBinding implements Unbinder {
    public EnterOrDownloadProjectDialog dialog;
    public View actionView;
    public View cancelView;

    public EnterOrDownloadProjectDialog_ViewBinding(EnterOrDownloadProjectDialog enterOrDownloadProjectDialog, View view) {
        this.dialog = enterOrDownloadProjectDialog;
        int utilsState = ButterKnifeUtils.state;
        enterOrDownloadProjectDialog.title = Utils.castView(view.findViewById(R.id.title), R.id.title, "field 'title'", TextView.class);
        enterOrDownloadProjectDialog.description = Utils.castView(view.findViewById(com.evnenor.evnenor.R.id.description),
                com.evnenor.evnenor.R.id.description, "field 'description'", TextView.class);
        // findRequiredView throws if the view is absent; the one found view is then cast for
        // actionButton and also kept as actionView, so one lookup serves both the field and the
        // click.
        View view2 = Utils.findRequiredView(view, com.evnenor.evnenor.R.id.action, "method 'onAction'");
        enterOrDownloadProjectDialog.actionButton = Utils.castView(view2, com.evnenor.evnenor.R.id.action, "field 'actionButton'", TextView.class);
        this.actionView = view2;
        // The anonymous listener captures the dialog, which is why unbind detaches it before
        // dropping the view reference.
        view2.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                enterOrDownloadProjectDialog.onAction();
            }
        });

        View view3 = Utils.findRequiredView(view, com.evnenor.evnenor.R.id.cancel, "method 'onCancel'");
        this.cancelView = view3;
        view3.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                enterOrDownloadProjectDialog.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        EnterOrDownloadProjectDialog enterOrDownloadProjectDialog = this.dialog;
        if (enterOrDownloadProjectDialog != null) {
            // Clearing dialog first is what sends any repeated unbind to the throw below.
            this.dialog = null;
            enterOrDownloadProjectDialog.title = null;
            enterOrDownloadProjectDialog.description = null;
            enterOrDownloadProjectDialog.actionButton = null;
            this.actionView.setOnClickListener(null);
            this.actionView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
