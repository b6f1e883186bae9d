/*
 * Base for the legacy model objects. Construction gives each instance a random UUID, a creation
 * time from TimeUtility and an empty raw item list, while modificationDate stays -1 until set.
 * typeName is "MCObject" in every subclass.
 */
package com.evnenor.legacytypes;

import com.evnenor.core.types.enums.ObjectOrigin;
import com.evnenor.utility.TimeUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class MCObject implements IMCObject, IMapObject
{
  // General fields
  public final String typeName = "MCObject";

  public UUID uuid = null;
  public String label = null;
  public ObjectOrigin origin = null;

  // Time related data
  public long creationDate = -1;
  public long modificationDate = -1;

  public List items = null;

  public MCObject()
  {
    uuid = UUID.randomUUID();
    creationDate = TimeUtility.getCurrentUnixTime();
    items = new ArrayList();
  }

  public long getCreationDate()
  {
    return creationDate;
  }

  public long getModificationDate()
  {
    return modificationDate;
  }

}
