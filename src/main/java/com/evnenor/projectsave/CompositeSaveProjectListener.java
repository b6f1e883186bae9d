package com.evnenor.projectsave;

import com.evnenor.core.interfaces.ISaveProjectListener;
import com.evnenor.utility.Filesystem.IItem;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Composite implementation of ISaveProjectListener that forwards every event to all added listeners
 */
class CompositeSaveProjectListener implements ISaveProjectListener {
    /**
     * Starts with no listeners; they are added through addListener.
     */
    public CompositeSaveProjectListener() {
    }

    /**
     * Copy-on-write, so a listener may be added or removed during a forward without breaking the
     * loop, which walks a snapshot taken when it began.
     */
    public final CopyOnWriteArrayList<ISaveProjectListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Forwards the saved item to all listeners
     *
     * @param ii Saved item
     */
    @Override
    public void onItemSaved(IItem ii) {
        // Listeners are called in the order they were added. An exception from one stops the rest
        // from being called.
        for (ISaveProjectListener listener : listeners) {
           listener.onItemSaved(ii);
        }
    }

    /** Informs listeners that save action failed */
    @Override
    public final void onSaveFailed() {
        for (ISaveProjectListener listener : listeners) {
           listener.onSaveFailed();
        }
    }

    /** Informs listeners that save action started */
    @Override
    public final void onSaveStarted() {
        for (ISaveProjectListener listener : listeners) {
            listener.onSaveStarted();
        }
    }

    /** Informs listeners that save action was cancelled */
    @Override
    public final void onSaveCancelled() {
        for (ISaveProjectListener  listener : listeners) {
            listener.onSaveCancelled();
        }
    }

    /**
     * Adds a listener unless it has already been added
     *
     * @param listener Listener which you want to attach to CompositeSaveProjectListener
     */
    public final void addListener(ISaveProjectListener listener) {
        // Check-then-add is not atomic, so two threads adding the same listener at once can still
        // store it twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
