/*
 * Holds five independent lock flags, a general lock plus rotation, scale, X translation and Y
 * translation, all false on creation. The flags can be copied from another instance, merged with
 * sumWith, tested together with isAnyLocked, and written out as a map of Boolean values under the
 * JSON_KEY names.
 */
package com.evnenor.core.types;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

public class LockData implements IMapObject
{
  // keys
  public static final String JSON_KEY_ROTATION_LOCKED = "IsRotationLocked";
  public static final String JSON_KEY_SCALE_LOCKED = "IsScaleLocked";
  public static final String JSON_KEY_IS_LOCKED = "IsLocked";
  public static final String JSON_KEY_X_TRANSLATION_LOCKED = "IsXTranslationLocked";
  public static final String JSON_KEY_Y_TRANSLATION_LOCKED = "IsYTranslationLocked";

  private boolean mLocked = false;
  private boolean mRotationLocked = false;
  private boolean mScaleLocked = false;
  private boolean mTranslationXLocked = false;
  private boolean mTranslationYLocked = false;

  public LockData()
  {
  }

  /**
   * Copies all five flags, so srcLockData must not be null.
   */
  public LockData(LockData srcLockData)
  {
    mLocked = srcLockData.mLocked;
    mScaleLocked = srcLockData.mScaleLocked;
    mRotationLocked = srcLockData.mRotationLocked;
    mTranslationXLocked = srcLockData.mTranslationXLocked;
    mTranslationYLocked = srcLockData.mTranslationYLocked;
  }

  public boolean getIsLocked()
  {
    return mLocked;
  }

  public boolean getIsRotationLocked()
  {
    return mRotationLocked;
  }

  public boolean getIsScaleLocked()
  {
    return mScaleLocked;
  }

  public boolean getIsTranslationXLocked()
  {
    return mTranslationXLocked;
  }

  public boolean getIsTranslationYLocked()
  {
    return mTranslationYLocked;
  }

  /**
   * asMessagePack plays no part here; each call builds a new map holding the five keys with the
   * flags as boxed Booleans.
   */
  @Override
  public Map<Object, Object> getMap(boolean asMessagePack)
  {
    HashMap<Object, Object> map = new HashMap<Object, Object>();

    map.put(JSON_KEY_IS_LOCKED, getIsLocked());
    map.put(JSON_KEY_Y_TRANSLATION_LOCKED, getIsTranslationYLocked());
    map.put(JSON_KEY_X_TRANSLATION_LOCKED, getIsTranslationXLocked());
    map.put(JSON_KEY_ROTATION_LOCKED, getIsRotationLocked());
    map.put(JSON_KEY_SCALE_LOCKED, getIsScaleLocked());

    return map;
  }

  /**
   * True when at least one of the five flags is set; setting the general lock does not set any of
   * the other four.
   */
  public boolean isAnyLocked()
  {
    return mLocked || mScaleLocked || mRotationLocked || mTranslationXLocked || mTranslationYLocked;
  }

  public void setIsLocked(boolean isLocked)
  {
    mLocked = isLocked;
  }

  public void setIsRotationLocked(boolean isLocked)
  {
    mRotationLocked = isLocked;
  }

  public void setIsScaleLocked(boolean isLocked)
  {
    mScaleLocked = isLocked;
  }

  public void setIsTranslationXLocked(boolean isLocked)
  {
    mTranslationXLocked = isLocked;
  }

  public void setIsTranslationYLocked(boolean isLocked)
  {
    mTranslationYLocked = isLocked;
  }

  /**
   * Merges by OR, so a flag can only go from false to true: scale locked here plus rotation locked
   * in other leaves both locked, and nothing is ever unlocked this way; other must not be null.
   */
  public void sumWith(LockData other)
  {
    mLocked |= other.mLocked;
    mScaleLocked |= other.mScaleLocked;
    mRotationLocked |= other.mRotationLocked;
    mTranslationXLocked |= other.mTranslationXLocked;
    mTranslationYLocked |= other.mTranslationYLocked;
  }
}
