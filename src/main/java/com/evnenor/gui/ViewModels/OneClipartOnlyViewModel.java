/*
 * Holds two events, one for a clipart result and one for an error, for observers to watch.
 */
package com.evnenor.gui.ViewModels;

import androidx.lifecycle.ViewModel;

import com.evnenor.gui.activities.LiveEvent;

public class OneClipartOnlyViewModel extends ViewModel {
    public final LiveEvent clipartEvent = new LiveEvent();
    public final LiveEvent errorEvent = new LiveEvent();

}
