/*
 * List view over raw slide family items typed as MCObjectJson, with no element factory passed.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJsonAssertConsumer
import com.evnenor.json.JsonList
import java.util.ArrayList

class SlideFamilyMembersJsonList(items: List<*>, consumer: IJsonAssertConsumer?) : JsonList<MCObjectJson>(items, consumer)
