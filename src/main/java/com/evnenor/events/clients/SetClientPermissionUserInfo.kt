/*
 * Records a permission change for a target peer with reason SetPermission. The permission code and
 * an optional FromPeerID are nested under "Client", next to the base PeerID and Reason.
 */
package com.evnenor.events.clients

import com.evnenor.collab.clients.ClientSynchronisationReason
import com.evnenor.collab.clients.PermissionType
import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class SetClientPermissionUserInfo(
    targetPeerId: String,
    val permissionType: PermissionType,
    internal val fromPeerId: String?
) : SynchroniseClientUserInfo(targetPeerId, ClientSynchronisationReason.SetPermission) {

    override fun getMap(withDetails: Boolean) = super.getMap(withDetails).apply {
        // The target peer stays in the outer PeerID while the nested map holds only the permission
        // fields, so fromMap has to read from both levels.
        this["Client"] = linkedMapOf<String, Any>().apply {
            this["PermissionType"] = permissionType.value
            fromPeerId?.let {
                this["FromPeerID"] = it
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): SetClientPermissionUserInfo {
            val extractor = MessagePackExtractor()
            // A missing "Client" map or PermissionType throws through !!, while FromPeerID may
            // come back null.
            val client = extractor.getMap("Client", map)!!
            return SetClientPermissionUserInfo(
                extractor.getString("PeerID", map)!!,
                PermissionType.fromValue(extractor.getInteger("PermissionType", client)!!.toInt()),
                extractor.getString("FromPeerID", client)
            )
        }
    }
}
