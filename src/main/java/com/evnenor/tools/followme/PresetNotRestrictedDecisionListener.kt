/*
 * Handles the answer to a confirmation for the not-restricted preset. The first option requests
 * the given configuration from the view model, selects only the not-restricted item and shows its
 * detailed description. The second option does nothing.
 */
package com.evnenor.tools.followme

import com.evnenor.collab.clients.PresetType
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.gui.events.IOnTwoStateDecisionListener

class PresetNotRestrictedDecisionListener(val fragment: FollowMeRestrictionsFragment, val configuration: SessionConfiguration) : IOnTwoStateDecisionListener {
    override fun onFirstOption() {
        fragment.collaborationViewModel?.requestConfigurationChange(configuration)
        FollowMeRestrictionsFragment.setPresetSelected(fragment, PresetType.NotRestricted, true)
        FollowMeRestrictionsFragment.setPresetSelected(fragment, PresetType.Restricted, false)
        FollowMeRestrictionsFragment.setPresetSelected(fragment, PresetType.Broadcast, false)
        fragment.updatePresetDescription(PresetType.NotRestricted)
    }

    override fun onSecondOption() { }
}
