/*
 * Looks up two AutoSpanRecyclerViews and a progress view by id and stores them in a
 * DebugAssetsCacheDialog's fields. unbind nulls those fields and the stored target, so a second
 * call throws.
 */
package com.valteTra.assetsCache;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.AutoSpanRecyclerView;

public final class DebugAssetsCacheDialog_ViewBinding implements Unbinder {
    public DebugAssetsCacheDialog target;

    public DebugAssetsCacheDialog_ViewBinding(DebugAssetsCacheDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or, for the recycler views, the view has another
        // type.
        target.cacheEntriesView = Utils.castView(Utils.findRequiredView(source, R.id.entries, "field 'cacheEntriesView'"), R.id.entries, "field 'cacheEntriesView'", AutoSpanRecyclerView.class);
        target.filesView = Utils.castView(Utils.findRequiredView(source, R.id.files, "field 'filesView'"), R.id.files, "field 'filesView'", AutoSpanRecyclerView.class);
        // No cast, so any View type is accepted for the progress field.
        target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    }

    @Override
    public void unbind() {
        DebugAssetsCacheDialog target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cacheEntriesView = null;
        target.filesView = null;
        target.progressView = null;
    }
}
