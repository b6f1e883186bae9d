/*
 * Copies the common object metadata from a MessagePack map into an MCObject. fillObjectFromValue
 * reads creation and modification times, unique id, type, user info entries, link and origin, and
 * then passes them all to setAllMCObjectData in one call. Keys are read through
 * WorkspaceManager.lookup, except UserInfo, which is read with a direct map get.
 */
package com.evnenor.projectdeserialisation.json;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.MCObject;
import com.evnenor.core.types.MCUserInfo;
import com.evnenor.core.types.enums.ObjectOrigin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.msgpack.value.ArrayValue;
import org.msgpack.value.MapValue;
import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableStringValueImpl;

public class MsgPackMCObjectHelper {

    public static void fillObjectFromValue(Value value, MCObject mcObject) {
        // A value that is not a map leaves mcObject untouched, because setAllMCObjectData is never
        // reached.
        if (!value.isMapValue()) {
            return;
        }

        MapValue mappedValue = value.asMapValue();
        Map<Value, Value> map = mappedValue.map();
        Value creationDateValue = WorkspaceManager.lookup("CreationDate", map);
        // A missing key gives -1 here and for the modification date, and null for the string
        // fields and origin. A present value of the wrong MessagePack type fails its as...
        // conversion and throws out of this method, because only the UserInfo block catches
        // exceptions.
        long creationDate = creationDateValue != null ? creationDateValue.asNumberValue().toLong() : -1;

        Value modificationDateValue = WorkspaceManager.lookup("ModificationDate", map);
        long modificationDate = modificationDateValue != null ? modificationDateValue.asNumberValue().toLong() : -1;

        Value uniqueIdValue = WorkspaceManager.lookup("UniqueID", map);
        String uniqueId =
                uniqueIdValue != null ? uniqueIdValue.asStringValue().asString() : null;

        Value typeValue = WorkspaceManager.lookup("Type", map);
        String type = typeValue != null ? typeValue.asStringValue().asString() : null;

        List<MCUserInfo> userInfoList = new ArrayList<>();
        // An exception while reading UserInfo is printed and parsing goes on. The list keeps any
        // MCUserInfo entries built before the failure, so the object still gets the remaining
        // fields.
        try {
            // The key is built as a MessagePack string value, so the lookup depends on msgpack
            // value equality matching the map's string keys.
            Value userInfoArray = map.get(new ImmutableStringValueImpl("UserInfo"));
            if (userInfoArray != null && userInfoArray.isArrayValue()) {
                ArrayValue userInfoElements = userInfoArray.asArrayValue();
                for (Value v : userInfoElements) {
                    userInfoList.add(new MCUserInfo(v));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Value linkValue = WorkspaceManager.lookup("Link", map);
        String link = linkValue != null ? linkValue.asStringValue().asString() : null;

        Value originValue = WorkspaceManager.lookup("Origin", map);
        ObjectOrigin origin =
                originValue != null ? ObjectOrigin.Companion.fromInteger(originValue.asIntegerValue().asInt()) : null;

        mcObject.setAllMCObjectData(
                creationDate, modificationDate, uniqueId, type, userInfoList, link, origin
        );
    }
}
