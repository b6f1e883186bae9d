/*
 * Handles the answer to a confirmation for the broadcast preset. The first option asks the
 * fragment's view model for the given configuration, selects only the broadcast item and shows its
 * detailed description. The second option leaves everything as it is.
 */
package com.evnenor.tools.followme

import com.evnenor.collab.clients.PresetType
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.gui.events.IOnTwoStateDecisionListener

class BroadcastPresetDecisionListener(val fragment: FollowMeRestrictionsFragment, val configuration: SessionConfiguration) : IOnTwoStateDecisionListener {
    override fun onFirstOption() {
        fragment.collaborationViewModel?.requestConfigurationChange(configuration)
        FollowMeRestrictionsFragment.setPresetSelected(fragment, PresetType.NotRestricted, false)
        FollowMeRestrictionsFragment.setPresetSelected(fragment, PresetType.Restricted, false)
        FollowMeRestrictionsFragment.setPresetSelected(fragment, PresetType.Broadcast, true)
        fragment.updatePresetDescription(PresetType.Broadcast)

    }

    override fun onSecondOption() { }
}
