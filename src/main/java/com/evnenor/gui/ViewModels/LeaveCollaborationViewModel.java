/*
 * Turns the user's answer to a leave prompt into a one-shot event on decision: declining posts
 * false and confirming posts true.
 */
package com.evnenor.gui.ViewModels;

import androidx.lifecycle.ViewModel;

import com.evnenor.gui.activities.LiveEvent;

public class LeaveCollaborationViewModel extends ViewModel
{
    public LiveEvent<Boolean> decision = new LiveEvent<>();

    public LeaveCollaborationViewModel()
    {
        super();
    }

    public void declineLeave()
    {
        decision.postValue(false);
    }

    public void confirmLeave()
    {
        decision.postValue(true);
    }
}
