/*
 * Typed view over an IJson delegate of the fields that project objects share: dates, type, user
 * info, unique id, link and origin. Every other call is forwarded to the delegate, and missing
 * keys are reported together with the object's identity.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty
import com.evnenor.json.JsonPropertyJsonList
import com.evnenor.json.JsonPropertyLong
import com.evnenor.json.JsonPropertyWithDefault

open class MCObjectJson(val delegate: IJson) : IJson by delegate {

    open var creationDate: Long? by JsonPropertyLong("CreationDate", true)
    open var modificationDate: Long? by JsonPropertyLong("ModificationDate", true)
    open var type: String? by JsonProperty("Type")
    var userInfoList: List<IJson>? by JsonPropertyJsonList("UserInfo", true)
    var uuid: String? by JsonProperty("UniqueID")
    var objectLink: String? by JsonProperty("Link", true)
    var origin: Long? by JsonProperty("Origin", true)

    internal class TypePropertyDelegate(defaultType: String? = null) : JsonPropertyWithDefault<String?>("Type", defaultType)

    /**
     * Reads the raw values rather than the properties, falling back to the class name and
     * "no-uuid", and does nothing when assertConsumer is null.
     */
    override fun reportMissingKey(key: Any) {
        val type = get("Type") as String? ?: javaClass.simpleName
        val uuid = get("UniqueID") as String? ?: "no-uuid"
        assertConsumer?.report("object of type $type ($uuid) has missing key: $key")
    }
}
