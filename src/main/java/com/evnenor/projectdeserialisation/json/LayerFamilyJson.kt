/*
 * Puppet family whose members are built as LayerMemberJson by a caller-supplied filter function.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson

class LayerFamilyJson(
    json: IJson,
    filter: Function1<IJson, LayerMemberJson>
) : PuppetFamilyJson<LayerMemberJson>(json, filter) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
