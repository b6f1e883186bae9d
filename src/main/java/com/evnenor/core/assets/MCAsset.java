/*
 * Base of the asset types: holds name, extension, a loaded flag and a revision. It serializes to a
 * map with Type and UniqueID, which subclasses extend with their own keys.
 */
package com.evnenor.core.assets;

import com.evnenor.core.MCObject;

import java.util.HashMap;
import java.util.Map;

public abstract class MCAsset extends MCObject
{
  public String name = null;

  public String extension = null;

  public boolean loaded = false;

  public int revision = 0;

  public MCAsset()
  {
    super(0);
  }

  @Override
  public Map getMap(boolean collabModeOn)
  {
    Map map = new HashMap();

    map.put("Type", getType());
    map.put("UniqueID", getCanonicalUniqueID());

    return map;
  }
}
