/*
 * Base for families of objects. It reads the Members array and builds each element with the
 * supplied filter function, typed as MemberType.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJsonWrappedList

open class PuppetFamilyJson<MemberType : IJson>(
    delegate: IJson,
    filter: ((IJson) -> MemberType)
) : MCObjectJson(delegate) {
    /**
     * Subclasses pick their member types only through the filter they pass here.
     */
    private val membersProperty = JsonPropertyJsonWrappedList("Members", filter, false)
    val members by membersProperty
}
