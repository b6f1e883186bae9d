/*
 * Fills an AssetEntryViewHolder's text and checkbox fields from views found by id in a source
 * tree. It also routes clicks on two buttons to the holder's deleteClick and deleteFileClick. The
 * binding keeps the holder and both buttons so unbind can null the holder's fields and detach the
 * listeners. unbind may run once; a second call throws because target is already null.
 */
package com.valteTra.assetsCache;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public final class AssetEntryViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public AssetEntryViewHolder target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    public View deleteButton;

    public View deleteFileButton;

    public AssetEntryViewHolder_ViewBinding(final AssetEntryViewHolder holder, View source) {
        this.target = holder;

        // findRequiredView throws when the id is absent from source, and castView throws when the
        // view is not a TextView; the quoted strings name the field in those errors.
        holder.assetUuid = Utils.castView(Utils.findRequiredView(source, R.id.asset_uuid, "field 'assetUuid'"), R.id.asset_uuid, "field 'assetUuid'", TextView.class);
        holder.assetType = Utils.castView(Utils.findRequiredView(source, R.id.asset_type, "field 'assetType'"), R.id.asset_type, "field 'assetType'", TextView.class);
        holder.hasFile = Utils.castView(Utils.findRequiredView(source, R.id.has_file, "field 'hasFile'"), R.id.has_file, "field 'hasFile'", CheckBox.class);

        this.deleteButton = Utils.findRequiredView(source, R.id.delete, "method 'deleteClick'");
        // A debouncing listener drops extra clicks that arrive before the first one is handled, so
        // a double tap calls deleteClick once.
        this.deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.deleteClick();
            }
        });
        this.deleteFileButton = Utils.findRequiredView(source, R.id.delete_file, "method 'deleteFileClick'");
        this.deleteFileButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.deleteFileClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes a repeated unbind fail fast instead of touching
        // nulled fields.
        AssetEntryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.assetUuid = null;
        target.assetType = null;
        target.hasFile = null;

        // Removing the listener drops the anonymous class's reference to the holder.
        this.deleteButton.setOnClickListener(null);
        this.deleteButton = null;
        this.deleteFileButton.setOnClickListener(null);
        this.deleteFileButton = null;
    }
}
