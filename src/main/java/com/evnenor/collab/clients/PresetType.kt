/*
 * Session presets, each with a numeric value and a string resource for its label.
 */
package com.evnenor.collab.clients

import com.evnenor.evnenor.R as AppResources

enum class PresetType(var value: Int, var stringId: Int) {
    NotRestricted(0, AppResources.string.common_message_open_collaboration),
    Restricted(1, AppResources.string.common_message_presentation),
    Broadcast(2, AppResources.string.common_message_interactive_broadcast),
    Custom(1000, AppResources.string.common_message_custom);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): PresetType {
            for (preset in PresetType.values()) {
                if (preset.value == value) {
                    return preset
                }
            }
            return Custom
        }
    }
}
