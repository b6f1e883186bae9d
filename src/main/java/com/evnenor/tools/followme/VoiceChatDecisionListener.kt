/*
 * Handles the answer to a voice-chat switch change. The first option requests the given
 * configuration from the view model. The second option sets the switch back to !turningOn, so a
 * declined turn-on unchecks it again.
 */
package com.evnenor.tools.followme

import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.events.IOnTwoStateDecisionListener

class VoiceChatDecisionListener(val fragment: FollowMeRestrictionsFragment, val configuration: SessionConfiguration, val switchWidget: CustomSwitchWidget, val turningOn: Boolean) : IOnTwoStateDecisionListener {
    override fun onFirstOption() {
        fragment.collaborationViewModel?.requestConfigurationChange(configuration)
    }

    override fun onSecondOption() {
        switchWidget.isChecked = !turningOn
    }
}
