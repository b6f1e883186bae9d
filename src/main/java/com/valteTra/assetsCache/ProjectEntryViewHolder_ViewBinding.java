/*
 * Fills a ProjectEntryViewHolder's two TextViews and its assets RecyclerView from views found by
 * id. It also forwards debounced clicks on the delete button to deleteClick. The binding holds the
 * holder and the button until unbind, which nulls the holder's fields and detaches the listener. A
 * second unbind throws because target is already null.
 */
package com.valteTra.assetsCache;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public final class ProjectEntryViewHolder_ViewBinding implements Unbinder {
    public ProjectEntryViewHolder target;

    public View deleteButton;

    public ProjectEntryViewHolder_ViewBinding(final ProjectEntryViewHolder holder, View source) {
        this.target = holder;

        holder.projectUuid = Utils.castView(Utils.findRequiredView(source, R.id.project_uuid, "field 'projectUuid'"), R.id.project_uuid, "field 'projectUuid'", TextView.class);
        holder.lastAccess = Utils.castView(Utils.findRequiredView(source, R.id.last_access, "field 'lastAccess'"), R.id.last_access, "field 'lastAccess'", TextView.class);
        // castView checks the found view is a RecyclerView and throws otherwise, with the quoted
        // field name in the message.
        holder.assets = Utils.castView(Utils.findRequiredView(source, R.id.assets, "field 'assets'"), R.id.assets, "field 'assets'", RecyclerView.class);

        // The description names the method wired here, for the error when the id is missing.
        this.deleteButton = Utils.findRequiredView(source, R.id.delete, "method 'deleteClick'");
        // Clicks arriving before the first one is handled are dropped, so deleteClick runs once
        // per burst.
        this.deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.deleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProjectEntryViewHolder target = this.target;
        // Guards against reusing a binding whose views are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectUuid = null;
        target.lastAccess = null;
        target.assets = null;

        // Clearing the listener before dropping the button drops the anonymous class's reference
        // to the holder.
        this.deleteButton.setOnClickListener(null);
        this.deleteButton = null;
    }
}
