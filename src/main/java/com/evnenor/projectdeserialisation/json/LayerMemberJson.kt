/*
 * Layer member view adding nothing beyond the base MCObjectJson behaviour.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson

class LayerMemberJson(json: IJson) : MCObjectJson(json)
