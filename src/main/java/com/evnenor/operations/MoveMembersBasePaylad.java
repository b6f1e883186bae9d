/*
 * Base payload for member-move operations, holding the member IDs, a family ID and a keepGrouping
 * flag and converting them to and from msgpack maps. Members and the flag use keys "m" and "r"
 * here; each subclass reads and writes the family ID under its own key.
 */
package com.evnenor.operations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.ArrayValue;
import org.msgpack.value.MapValue;
import org.msgpack.value.Value;

abstract class MoveMembersBasePaylad extends Operation.Payload {
  public UUID familyId;
  public final List<UUID> memberIds;
  public boolean keepGrouping = true;

  public MoveMembersBasePaylad(Value p) {
    super(0);
    memberIds = new ArrayList<UUID>();

    // A non-map or empty value leaves no members, a null familyId and keepGrouping true, whereas a
    // map without "r" sets it to false.
    if (!isNonEmptyMap(p)) {
      return;
    }

    MapValue m = p.asMapValue();

    Map<Value, Value> map = m.map();

    Value members = MapValueLookup.WorkspaceManager.get("m", map);

    // "m" may be an array of UUID strings or one string; null entries and unparsable strings are
    // skipped, so fewer IDs can come back than were sent.
    if (members != null) {
      if (members.isArrayValue()) {
        ArrayValue a = members.asArrayValue();

        for (Value arrayEntry : a.list()) {
          if (arrayEntry != null) {
            try {
              memberIds.add(UUID.fromString(arrayEntry.asStringValue().asString()));
            } catch (IllegalArgumentException e) {
              e.printStackTrace();
            }
          }
        }
      } else {
        try {
          memberIds.add(UUID.fromString(members.asStringValue().asString()));
        } catch (IllegalArgumentException e) {
        }
      }
    }

    // Runs inside this constructor, before any field initialisers of the subclass.
    readFromMap(map);

    Value keepGroupingDate = MapValueLookup.WorkspaceManager.get("r", map);

    this.keepGrouping = keepGroupingDate != null ? keepGroupingDate.asBooleanValue().getBoolean() : false;
  }

  public MoveMembersBasePaylad(List<UUID> memberIds, UUID familyId) {
    // Keeps the caller's list object itself; keepGrouping stays true.
    this.memberIds = memberIds;
    this.familyId = familyId;
  }

  @Override
  public Map<String, Object> getMap(boolean forFileStorage) {
    Map<String, Object> map = new HashMap<String, Object>();

    map.put("m", this.memberIds);
    map.put("r", this.keepGrouping);

    return map;
  }

  public abstract void readFromMap(Map<Value, Value> map);
}
