/*
 * Holds the GDPR consent state that the details fragment and the dialog share through two events.
 * acceptTerms records a consent with the terms accepted through DiscoverUserManager, then
 * publishes the same object on consentsEvent, which GDPRInfoDialog observes to close itself.
 */
package com.evnenor.gdpr.viewmodel;

import androidx.lifecycle.ViewModel;

import com.evnenor.gdpr.model.ConsentsObject;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.portal.DiscoverUserManager;

public class GDPRInfoViewModel  extends ViewModel implements IGDPRViewModel {
    public final LiveEvent<ConsentsObject> consentsEvent;
    public final LiveEvent dismissEvent;

    public GDPRInfoViewModel() {
        this.consentsEvent = new LiveEvent<>();
        this.dismissEvent = new LiveEvent<>();
    }

    @Override
    public void notifyDismissRequested() {
        dismissEvent.setValue(true);
    }

    @Override
    public LiveEvent<ConsentsObject> getConsentsEvent() {
        return consentsEvent;
    }

    public void acceptTerms() {
        final ConsentsObject consent = new ConsentsObject();
        consent.setTerms(true);
        DiscoverUserManager.SetConsents(consent);
        this.consentsEvent.setValue(consent);
    }
}
