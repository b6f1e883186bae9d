/*
 * Turns three actions of a GDPR info screen into Boolean LiveEvent posts: onContinue, accept and
 * learnMore each set true on their own event. Observers fetch these through the matching getters;
 * the class keeps no other state.
 */
package com.evnenor.core.fragments.gdpr;

import androidx.lifecycle.ViewModel;

import com.evnenor.gui.activities.LiveEvent;

import binding.ContinueHandler;

public class GDPRInfoViewModel extends ViewModel implements ContinueHandler
{
    public LiveEvent<Boolean> acceptEvent = new LiveEvent<>();
    public LiveEvent<Boolean> learnMoreEvent = new LiveEvent<>();
    public LiveEvent<Boolean> continueEvent = new LiveEvent<>();

    @Override
    public void onContinue()
    {
        continueEvent.setValue(true);
    }

    public LiveEvent<Boolean> getContinueEvent()
    {
        return continueEvent;
    }

    public LiveEvent<Boolean> getAcceptEvent()
    {
        return acceptEvent;
    }

    public LiveEvent<Boolean> getLearnMoreEvent()
    {
        return learnMoreEvent;
    }

    public void accept()
    {
        acceptEvent.setValue(true);
    }

    public void learnMore()
    {
        learnMoreEvent.setValue(true);
    }
}
