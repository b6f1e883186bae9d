/*
 * Reads one scene's id, recording flag and duration from a map, each key in its own try block. A
 * null map or a failed entry keeps the defaults.
 */
package com.evnenor.legacytypes;

import com.evnenor.utility.CastUtility;

import java.util.Map;

public class SceneMetadata
{
  public String uniqueId = null;

  public boolean hasRecording = false;

  public int recordingDuration = 0;

  public SceneMetadata(@SuppressWarnings("rawtypes") Map map)
  {
    if (map == null)
      return;

    try
    {
      uniqueId = (String) CastUtility.cast(map.get("UniqueId"));
    }
    catch (Exception e)
    {
    }

    try
    {
      hasRecording = (Boolean) CastUtility.cast(map.get("HasRecording"));
    }
    catch (Exception e)
    {
      // A missing HasRecording key also lands here, since unboxing null throws.
      e.printStackTrace();
    }

    try
    {
      recordingDuration = Integer.valueOf(CastUtility.cast(map.get("RecordingDuration")).toString());
    }
    catch (Exception e)
    {
    }

  }

}
