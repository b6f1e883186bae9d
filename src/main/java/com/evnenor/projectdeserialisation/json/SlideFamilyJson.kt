/*
 * Slide family whose members are built by the supplied filter; getSlideFamilyMembers rewraps them
 * as a SlideFamilyMembersJsonList, or returns null when there are no members.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson

class SlideFamilyJson(
    json: IJson,
    filter: Function1<IJson, MCObjectJson>
) : PuppetFamilyJson<MCObjectJson>(json, filter) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun getSlideFamilyMembers() = members?.let {SlideFamilyMembersJsonList(it, delegate.assertConsumer)}
}
