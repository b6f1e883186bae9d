/*
 * Holds the session's feature switches and preset, and writes them to a map under fixed string
 * keys.
 */
package com.evnenor.collab.clients

import com.evnenor.core.recording.mcie2.IMapObject

data class SessionConfiguration(
    var askQuestionsEnabled: Boolean,
    var editModeFollowsHostEnabled: Boolean,
    var unfollowHostEnabled: Boolean,
    var voiceChatEnabled: Boolean,
    var voiceChatFollowsHostEnabled: Boolean,
    var presetType: PresetType
) : IMapObject {
    companion object {

    }

    /**
     * Each switch goes in as a Boolean and the preset as its numeric value, so Broadcast is
     * written as 2; the reference flag is ignored.
     */
    override fun getMap(reference: Boolean): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["IsAskingQuestionsEnabled"] = askQuestionsEnabled
        map["IsEditModeFollowsHostEnabled"] = editModeFollowsHostEnabled
        map["IsUnfollowingHostEnabled"] = unfollowHostEnabled
        map["IsVoiceChatEnabled"] = voiceChatEnabled
        map["IsVoiceChatFollowsHostEnabled"] = voiceChatFollowsHostEnabled
        map["PresetType"] = presetType.value
        return map
    }
}
