/*
 * A DiffUtil.Callback whose every method throws a NullPointerException through throw null, so any
 * diff run with it fails on its first callback.
 */
package com.pedrogomez.renderers;

import androidx.recyclerview.widget.DiffUtil;

class DiffCallbacks<T> extends DiffUtil.Callback {
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        throw null;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        throw null;
    }

    @Override
    public final int getNewListSize() {
        throw null;
    }

    @Override
    public final int getOldListSize() {
        throw null;
    }

    /**
     * Being final, like the other overrides, this equals cannot be replaced by a subclass.
     */
    @Override
    public final boolean equals(Object o) {
        throw null;
    }
}
