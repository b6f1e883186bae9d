/*
 * Fills project metadata from a loosely typed map, reading each key in its own try block so a
 * missing or malformed entry keeps that field's default and does not stop later keys. Screen size
 * and transform go through the static parsers, which default any absent component. The orientation
 * is then derived from the screen size, and each scene entry becomes a SceneMetadata.
 * finishLoading runs last as an empty hook.
 */
package com.evnenor.legacytypes;

import com.evnenor.core.types.MCVersion;
import com.evnenor.utility.CastUtility;
import com.weltaren.whiteboard.sdk.api.common.AffineTransform;
import com.weltaren.whiteboard.sdk.api.common.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MCMetadata extends MCObject
{
  public MCVersion version = new MCVersion(0, 1, 0);

  public static final MCVersion DEFAULT_MODEL_VERSION = new MCVersion(2, 0, 0);

  public String name = "Empty project";

  public float fps = 30;

  public int scenesCount = 1;

  public boolean hasRecording = false;

  public AffineTransform screenTransform = new AffineTransform(1, 0, 0, 1, 0, 0);

  public MCProjectType projectType = MCProjectType.MCProjectTypeEvneNor;

  public Size screenSize = null;

  public Size originalScreenSize = null;

  public long recordingDuration = 0;

  public int primaryUserInterfaceOptions;

  public Integer restrictedUserInterfaceOptions;

  public MCVersion modelVersion = DEFAULT_MODEL_VERSION;

  public MCPlatformType platform = MCPlatformType.MCPlatformAndroid;

  public ArrayList scenesMetadata;

  public ProjectOrientationType orientation = ProjectOrientationType.ProjectOrientationInvalid;

  public final void finishLoading()
  {
  }

  @SuppressWarnings("rawtypes")
  public MCMetadata(Map map)
  {
    scenesMetadata = null;

    restrictedUserInterfaceOptions = null;

    // With a null map every field keeps its initial value: screenSize and scenesMetadata stay null
    // and orientation stays invalid.
    if (map == null)
    {
      return;
    }

    // Process dates

    try
    {
      // Missing or non-integer dates leave creationDate at the value set by MCObject's constructor
      // and modificationDate at -1.
      creationDate = Integer.valueOf(map.get("CreationDate").toString()).intValue();
    }
    catch (Exception e)
    {
    }

    try
    {
      modificationDate = Integer.valueOf(map.get("ModificationDate").toString()).intValue();
    }
    catch (Exception e)
    {
    }

    // Process version
    try
    {
      Map mapVersion = (Map) CastUtility.cast(map.get("AppVersion"));
      version = new MCVersion(mapVersion);
    }
    catch (Exception e)
    {
    }

    // Process name

    try
    {
      // A missing key yields null, which casts without error, so name becomes null rather than
      // keeping "Empty project".
      name = (String) map.get("Name");
    }
    catch (Exception e)
    {
    }

    // Process fps

    try
    {
      // Parsing through Double accepts fractional rates such as "29.97".
      fps = Double.valueOf(map.get("FPS").toString()).floatValue();
    }
    catch (Exception e)
    {
    }

    // Process scenes count

    try
    {
      // Integer.valueOf rejects decimal text such as "2.0", so such a value keeps the count at 1.
      scenesCount = Integer.valueOf(map.get("ScenesCount").toString());
    }
    catch (Exception e)
    {
    }

    // Process recording existence

    try
    {
      // A missing key unboxes null and throws, which keeps hasRecording false.
      hasRecording = (Boolean) map.get("HasRecording");
    }
    catch (Exception e)
    {
    }

    // Process screen transform

    try
    {
      screenTransform = parseScreenTransform((Map) CastUtility.cast(map.get("ScreenTransform")));
    }
    catch (Exception e)
    {
    }

    // Process project type

    try
    {
      // fromId returns null for ids outside 0 to 4, so an unknown type sets projectType to null
      // instead of keeping the default.
      projectType = MCProjectType.fromId(Integer.valueOf(map.get("Type").toString()));
    }
    catch (Exception e)
    {
    }

    // Process screen size

    try
    {
      screenSize = parseSize((Map) CastUtility.cast(map.get("ScreenSize")));
    }
    catch (Exception e)
    {
      // The fallback is a 0 by 0 size, so screenSize is not null when the orientation check below
      // reads it.
      screenSize = parseSize(null);
    }

    // Process original screen size

    try
    {
      Map originalScreenSizeMap = (Map) CastUtility.cast(map.get("OriginalScreenSize"));

      // originalScreenSize is assigned only when the key holds a map; otherwise it stays null.
      if (originalScreenSizeMap != null)
      {
        originalScreenSize = parseSize(originalScreenSizeMap);
      }
    }
    catch (Exception e)
    {
    }

    // Process Recording Duration

    try
    {
      recordingDuration = Long.valueOf(map.get("RecordingDuration").toString());
    }
    catch (Exception e)
    {
    }

    // Process Model version

    try
    {
      Map mapVersion = (Map) CastUtility.cast(map.get("ModelVersion"));
      modelVersion = new MCVersion(mapVersion);
    }
    catch (Exception e)
    {
    }

    // Process Platform

    try
    {
      // Unknown ids map to MCPlatformUnknown, not null.
      platform = MCPlatformType.fromId(Integer.valueOf(map.get("Platform").toString()));
    }
    catch (Exception e)
    {
    }

    // Process Scenes Metadata

    List scenesList = null;

    try
    {
      scenesList = (List) map.get("ScenesMetadata");
    }
    catch (Exception e)
    {
    }

    // After a non-null map the list always exists, and is empty when scenes are absent.
    scenesMetadata = new ArrayList();

    if (scenesList != null)
    {
      for (int i = 0; i < scenesList.size(); i++)
      {
        // This loop has no try block, so an element that is not a Map throws ClassCastException
        // out of the constructor.
        Map sceneMap = (Map) scenesList.get(i);
        SceneMetadata sceneMetadata = new SceneMetadata(sceneMap);

        scenesMetadata.add(sceneMetadata);
      }
    }

    // Width strictly greater than height means landscape: 1024 by 768 is landscape, while a square
    // size or the 0 by 0 fallback is portrait.
    if (screenSize.getWidth() > screenSize.getHeight())
      orientation = ProjectOrientationType.ProjectOrientationLandscape;
    else
      orientation = ProjectOrientationType.ProjectOrientationPortrait;

    try
    {
      primaryUserInterfaceOptions = Integer.parseInt(map.get("PrimaryUserInterfaceOptions").toString());
    }
    catch (Exception e)
    {
    }

    try
    {
      // This stays null when the key is absent or unparseable, so callers can tell a missing value
      // from zero, unlike primaryUserInterfaceOptions, which stays 0.
      restrictedUserInterfaceOptions = Integer.parseInt(map.get("RestrictedUserInterfaceOptions").toString());
    }
    catch (Exception e)
    {
    }

    finishLoading();
  }

  @SuppressWarnings("rawtypes")
  public static AffineTransform parseScreenTransform(Map screenTransformMap)
  {
    // The defaults form the identity transform, and each component is parsed on its own, so a map
    // holding only Tx of 10 gives a pure translation by 10.
    double screen_m11 = 1.0;
    double screen_m12 = 0.0;
    double screen_m21 = 0.0;
    double screen_m22 = 1.0;
    double screen_tx = 0.0;
    double screen_ty = 0.0;

    if (screenTransformMap != null)
    {
      try
      {
        screen_m11 = Double.parseDouble(screenTransformMap.get("M11").toString());
      }
      catch (Exception e)
      {
      }

      try
      {
        screen_m12 = Double.parseDouble(screenTransformMap.get("M12").toString());
      }
      catch (Exception e)
      {
      }

      try
      {
        screen_m21 = Double.parseDouble(screenTransformMap.get("M21").toString());
      }
      catch (Exception e)
      {
      }

      try
      {
        screen_m22 = Double.parseDouble(screenTransformMap.get("M22").toString());
      }
      catch (Exception e)
      {
      }

      try
      {
        screen_tx = Double.parseDouble(screenTransformMap.get("Tx").toString());
      }
      catch (Exception e)
      {
      }

      try
      {
        screen_ty = Double.parseDouble(screenTransformMap.get("Ty").toString());
      }
      catch (Exception e)
      {
      }
    }

    return new AffineTransform(screen_m11, screen_m12, screen_m21, screen_m22, screen_tx, screen_ty);
  }

  @SuppressWarnings("rawtypes")
  public static Size parseSize(Map map)
  {
    // A null map or an unparseable dimension leaves that dimension at 0.
    double width = 0;
    double height = 0;

    if (map != null)
    {
      try
      {
        width = Double.parseDouble(map.get("Width").toString());
      }
      catch (Exception e)
      {
      }

      try
      {
        height = Double.parseDouble(map.get("Height").toString());
      }
      catch (Exception e)
      {
      }
    }

    return new Size(width, height);
  }

}
