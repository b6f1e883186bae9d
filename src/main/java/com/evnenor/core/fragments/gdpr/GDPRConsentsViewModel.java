package com.evnenor.core.fragments.gdpr;

import arch.ObservableData;
import arch.BaseViewModel;

import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.model.ConsentsObject;

import events.LiveEvent;

import binding.ContinueHandler;

/**
 * Bridges the consents screen to its view; continue and accept are delivered as one-shot events.
 */
public class GDPRConsentsViewModel extends BaseViewModel implements ContinueHandler
{
    public LiveEvent<Boolean> acceptedEvent = new LiveEvent<>();
    public LiveEvent<Boolean> continueEvent = new LiveEvent<>();

    @Override
    public void onContinue()
    {
        continueEvent.setValue(true);
    }

    public ObservableData<Boolean> getContinueEvent()
    {
        return continueEvent;
    }

    public LiveEvent<Boolean> getAcceptedEvent()
    {
        return acceptedEvent;
    }

    public void resetConsents()
    {
        // Replaces the shared consents with a fresh object, discarding any choices made so far.
        DiscoverUserManager.mConsents = new ConsentsObject();
    }

    public void accept()
    {
        acceptedEvent.setValue(true);
    }
}
