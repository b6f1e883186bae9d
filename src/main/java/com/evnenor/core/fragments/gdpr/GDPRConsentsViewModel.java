/*
 * Exposes two Boolean LiveEvent streams for a GDPR consent screen: onContinue and accept each post
 * true to their own event, which observers fetch through the getters. resetConsents replaces the
 * static DiscoverUserManager.mConsents with a fresh ConsentsObject, dropping any choices held
 * there.
 */
package com.evnenor.core.fragments.gdpr;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.gdpr.model.ConsentsObject;

import com.evnenor.gui.activities.LiveEvent;

import binding.ContinueHandler;

public class GDPRConsentsViewModel extends ViewModel implements ContinueHandler
{
    public LiveEvent<Boolean> acceptedEvent = new LiveEvent<>();
    public LiveEvent<Boolean> continueEvent = new LiveEvent<>();

    @Override
    public void onContinue()
    {
        continueEvent.setValue(true);
    }

    /**
     * Returns the event as LiveData, so callers of this getter cannot post values themselves; the
     * field is still public.
     */
    public LiveData<Boolean> getContinueEvent()
    {
        return continueEvent;
    }

    public LiveEvent<Boolean> getAcceptedEvent()
    {
        return acceptedEvent;
    }

    public void resetConsents()
    {
        DiscoverUserManager.mConsents = new ConsentsObject();
    }

    public void accept()
    {
        acceptedEvent.setValue(true);
    }
}
