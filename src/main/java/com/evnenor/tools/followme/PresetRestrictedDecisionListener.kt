/*
 * Handles the answer to a confirmation for the restricted preset, shown by the webinar item. The
 * first option requests the given configuration, selects only that item and updates the detailed
 * description. The second option changes nothing.
 */
package com.evnenor.tools.followme

import com.evnenor.collab.clients.PresetType
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.gui.events.IOnTwoStateDecisionListener

class PresetRestrictedDecisionListener(val fragment: FollowMeRestrictionsFragment, val configuration: SessionConfiguration) : IOnTwoStateDecisionListener {
    override fun onFirstOption() {
        fragment.collaborationViewModel?.requestConfigurationChange(configuration)
        FollowMeRestrictionsFragment.setPresetSelected(fragment, PresetType.NotRestricted, false)
        FollowMeRestrictionsFragment.setPresetSelected(fragment, PresetType.Restricted, true)
        FollowMeRestrictionsFragment.setPresetSelected(fragment, PresetType.Broadcast, false)
        fragment.updatePresetDescription(PresetType.Restricted)
    }

    override fun onSecondOption() {}
}
