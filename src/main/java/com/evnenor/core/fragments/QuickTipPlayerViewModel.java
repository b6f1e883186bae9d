/*
 * Keeps a shown flag for each tip id and emits an event when a tip is selected or another is
 * deselected. selectTip clears the first shown tip it finds, sends its id as a deselect event,
 * marks the new tip shown and posts its id. enableTip and disableTip only change the flag and send
 * no event.
 */
package com.evnenor.core.fragments;

import android.arch.lifecycle.LiveData;

import lifecycle.BaseViewModel;

import common.EventLiveData;

import java.util.HashMap;
import java.util.Map;

public class QuickTipPlayerViewModel extends BaseViewModel {

    /**
     * The map can hold several true entries through enableTip, but selectTip clears only the first
     * one its iteration finds.
     */
    public final Map<Integer, Boolean> tipShown = new HashMap<>();
    public final EventLiveData<Integer> deselectEvents = new EventLiveData<>();
    public final EventLiveData<Integer> selectedTip = new EventLiveData<>();

    public LiveData<Integer> getSelectedTip() {
        return selectedTip;
    }

    public LiveData<Integer> getDeselectEvents() {
        return deselectEvents;
    }

    /**
     * The deselect event is set at once, while the selected id is posted and arrives later.
     */
    public void selectTip(int tipRC) {
        // deselect the currently shown tip
        for (Map.Entry<Integer, Boolean> entry : tipShown.entrySet()) {
            if (entry.getValue()) {
                entry.setValue(false);
                deselectEvents.set(entry.getKey());
                break;
            }
        }
        tipShown.put(tipRC, true);
        selectedTip.post(tipRC);
    }

    public void disableTip(int tipRC) {
        tipShown.put(tipRC, false);
    }

    public void enableTip(int tipRC) {
        tipShown.put(tipRC, true);
    }
}
