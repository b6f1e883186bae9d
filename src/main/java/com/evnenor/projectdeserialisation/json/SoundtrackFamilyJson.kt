/*
 * Puppet family whose members are built as AudioPuppetJson unless another factory is passed as gf.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.projectdeserialisation.json.puppets.AudioPuppetJson

class SoundtrackFamilyJson(json: IJson, gf: (IJson) -> AudioPuppetJson = { AudioPuppetJson(it) }) :
    PuppetFamilyJson<AudioPuppetJson>(json, gf) {
    companion object {

        const val typeIndex = 0
    }

}
