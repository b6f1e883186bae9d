/*
 * Sets a FileViewHolder's name TextView from the source tree and sends debounced delete clicks to
 * the holder's deleteClick. unbind clears the field and the listener and throws if called twice.
 */
package com.valteTra.assetsCache;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public final class FileViewHolder_ViewBinding implements Unbinder {
    public FileViewHolder target;

    public View deleteButton;

    public FileViewHolder_ViewBinding(final FileViewHolder holder, View source) {
        this.target = holder;

        holder.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);

        // The button is kept in a field so unbind can detach its listener.
        this.deleteButton = Utils.findRequiredView(source, R.id.delete, "method 'deleteClick'");
        // Repeated clicks before the first finishes are ignored.
        this.deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.deleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        FileViewHolder target = this.target;
        // target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;

        // Detaching the listener releases its hold on the holder.
        this.deleteButton.setOnClickListener(null);
        this.deleteButton = null;
    }
}
