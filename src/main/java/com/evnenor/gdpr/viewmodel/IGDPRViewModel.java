/*
 * Declares what GDPRInfoViewModel exposes: requesting a dismissal and observing consent events.
 */
package com.evnenor.gdpr.viewmodel;

import com.evnenor.gdpr.model.ConsentsObject;
import com.evnenor.gui.activities.LiveEvent;

public interface IGDPRViewModel {
    void notifyDismissRequested();

    LiveEvent<ConsentsObject> getConsentsEvent();
}
