/*
 * Typed view of a time state: a nested range wrapped as MCTimeRangeJson and a Long "CurrentTime".
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJsonWrapped
import com.evnenor.json.JsonPropertyLong

class MCTimeJson(private val delegate: IJson) : IJson by delegate {
    var timeRange: MCTimeRangeJson? by JsonPropertyJsonWrapped("TimeRange", { MCTimeRangeJson(it) })
    var currentTime: Long? by JsonPropertyLong("CurrentTime")

    companion object
}
