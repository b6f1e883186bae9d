/*
 * List view over raw layer items, building each element as a layer family of layer members.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJsonAssertConsumer
import com.evnenor.json.JsonList
import java.util.ArrayList

class CanvasLayersJsonList(items: List<*>, delegate: IJsonAssertConsumer?) : JsonList<LayerFamilyJson>(items, delegate, { LayerFamilyJson(it) { member -> LayerMemberJson(member) } })
