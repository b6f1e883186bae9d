/*
 * Holds a project's metadata: name, frame rate, scene count, screen size and transform, versions,
 * platform, recording state and per-scene entries. The map constructor sets every field to a
 * default, then reads each key in its own try block so a failure on one key does not stop the
 * others. The empty constructor builds metadata for a new project, taking the app version from the
 * installed version name. getMap writes the same keys back and also changes state: it stamps the
 * modification time and fills in a missing original screen size.
 */
package com.evnenor.core.mcie2.types;

import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;

import com.evnenor.core.MCObject;
import com.evnenor.utility.AppVersionUtility;
import com.evnenor.utility.TimeUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


public class MCMetadata extends MCObject
{
    /**
     * Assigned to mModelVersion by reference, and MCVersion fields are writable, so changing
     * mModelVersion in place would also change this shared constant.
     */
    public static final MCVersion CURRENT_MODEL_VERSION = new MCVersion(2, 0, 0);

    // JSON KEYS
    public static final String JSON_KEY_NAME = "Name";
    public static final String JSON_KEY_FPS = "FPS";
    public static final String JSON_KEY_SCENES_COUNT = "ScenesCount";
    public static final String JSON_KEY_HAS_RECORDING = "HasRecording";
    public static final String JSON_KEY_APP_VERSION = "AppVersion";
    public static final String JSON_KEY_SCREEN_TRANSFORM = "ScreenTransform";
    public static final String JSON_KEY_PROJECT_TYPE = "Type";
    public static final String JSON_KEY_SCREEN_SIZE = "ScreenSize";
    public static final String JSON_KEY_ORIGINAL_SCREEN_SIZE = "OriginalScreenSize";
    public static final String JSON_KEY_RECORDING_DURATION = "RecordingDuration";
    public static final String JSON_KEY_PLATFORM = "Platform";
    public static final String JSON_KEY_MODEL_VERSION = "ModelVersion";
    public static final String JSON_KEY_SCENES_METADATA = "ScenesMetadata";

    public MCVersion mAppVersion;
    public String mName;
    public float mFPS;
    public int mScenesCount;
    public boolean mHasRecording;
    public MCAffineTransform mScreenTransform;
    public MCProjectType mType;
    public MCSize mScreenSize;
    public MCSize mOriginalScreenSize;
    public long mRecordingDuration;
    public MCVersion mModelVersion;
    public MCPlatformType mPlatform;
    public ArrayList<SceneMetadata> mScenesMetadata;
    /**
     * Not written by getMap; the map constructor derives it from mScreenSize.
     */
    public ProjectOrientationType mOrientation;

    public MCMetadata(Map<Object, Object> map)
    {
        // These defaults stand when map is null and for any key that fails below; mScenesMetadata
        // stays null only when map is null.
        mAppVersion = new MCVersion(0, 1, 0);
        mName = "Empty project";
        mFPS = 30.0f;
        mScenesCount = 1;
        mHasRecording = false;
        mScreenTransform = new MCAffineTransform();
        mType = MCProjectType.MCProjectTypeEvneNor;
        mScreenSize = null;
        mOriginalScreenSize = null;
        mRecordingDuration = 0;
        mModelVersion = CURRENT_MODEL_VERSION;
        mPlatform = MCPlatformType.MCPlatformAndroid;
        mScenesMetadata = null;
        mOrientation = ProjectOrientationType.ProjectOrientationInvalid;

        if (map != null)
        {
            try
            {
                // Creation and modification dates are fields of MCObject; a failed parse leaves
                // whatever value that class holds.
                mCreationDate = Integer.valueOf(map.get("CreationDate").toString());
            }
            catch (Exception e)
            {
            }

            try
            {
                mModificationDate = Integer.valueOf(map.get("ModificationDate").toString());
            }
            catch (Exception e)
            {
            }

            try
            {
                Map appVersionMap = (Map) map.get(JSON_KEY_APP_VERSION);
                mAppVersion = new MCVersion(appVersionMap);
            }
            catch (Exception e)
            {
            }

            try
            {
                // A missing Name key yields null, which the cast accepts, so mName becomes null
                // rather than keeping "Empty project", and getMap then leaves Name out.
                mName = (String) map.get(JSON_KEY_NAME);
            }
            catch (Exception e)
            {
            }

            try
            {
                // Parsed as a double then narrowed, so both "25" and "29.97" are accepted.
                mFPS = Double.valueOf(map.get(JSON_KEY_FPS).toString()).floatValue();
            }
            catch (Exception e)
            {

            }

            try
            {
                mScenesCount = Integer.valueOf(map.get(JSON_KEY_SCENES_COUNT).toString());
            }
            catch (Exception e)
            {
            }

            try
            {
                // A missing key unboxes null and throws, so the flag stays false.
                mHasRecording = (Boolean) map.get(JSON_KEY_HAS_RECORDING);
            }
            catch (Exception e)
            {

            }

            try
            {
                Map screenTransformMap = (Map) map.get(JSON_KEY_SCREEN_TRANSFORM);
                mScreenTransform = new MCAffineTransform(screenTransformMap);
            }
            catch (Exception e)
            {
            }

            try
            {
                mType = MCProjectType.FromInteger(Integer.valueOf(map.get(JSON_KEY_PROJECT_TYPE).toString()));
            }
            catch (Exception e)
            {
            }

            try
            {
                Map screenSizeMap = (Map) map.get(JSON_KEY_SCREEN_SIZE);
                mScreenSize = new MCSize(screenSizeMap);
            }
            catch (Exception e)
            {

            }

            try
            {
                Map originalScreenSizeMap = (Map) map.get(JSON_KEY_ORIGINAL_SCREEN_SIZE);
                // Without the key, the original size defaults to 1024 x 768 here, while a null map
                // leaves it null.
                mOriginalScreenSize = originalScreenSizeMap != null ? new MCSize(originalScreenSizeMap) : new MCSize(1024.0f, 768.0f);
            }
            catch (Exception e)
            {

            }

            try
            {
                mRecordingDuration = Long.valueOf(map.get(JSON_KEY_RECORDING_DURATION).toString());
            }
            catch (Exception e)
            {

            }

            try
            {
                Map modelVersionMap = (Map) map.get(JSON_KEY_MODEL_VERSION);
                mModelVersion = new MCVersion(modelVersionMap);
            }
            catch (Exception e)
            {

            }

            try
            {
                mPlatform = MCPlatformType.FromInteger(Integer.valueOf(map.get(JSON_KEY_PLATFORM).toString()));
            }
            catch (Exception e)
            {
            }

            // A missing or unreadable key leaves this null, which results in an empty list below.
            ArrayList scenesMetadataJList = null;
            try
            {
                scenesMetadataJList = (ArrayList) map.get(JSON_KEY_SCENES_METADATA);
            }
            catch (Exception e)
            {

            }
            mScenesMetadata = new ArrayList<>();
            if (scenesMetadataJList != null)
            {
                for (int i = 0; i < scenesMetadataJList.size(); i++)
                {
                    // Each entry must be a map; any other element throws ClassCastException, which
                    // no try block here catches, so the exception leaves the constructor.
                    Map<Object, Object> sceneJMap = (Map<Object, Object>) scenesMetadataJList.get(i);
                    SceneMetadata sceneMetadata = new SceneMetadata(sceneJMap);
                    mScenesMetadata.add(sceneMetadata);
                }
            }

            // mScreenSize stays null when its key is missing or unreadable, and the orientation
            // then stays invalid. A square size counts as portrait.
            if (mScreenSize != null && mScreenSize.mWidth > mScreenSize.mHeight)
            {
                mOrientation = ProjectOrientationType.ProjectOrientationLandscape;
            }
            else if (mScreenSize != null)
            {
                mOrientation = ProjectOrientationType.ProjectOrientationPortrait;
            }
        }
    }

    /**
     * Builds metadata for a new project, with the app version parsed from
     * AppVersionUtility.getVersionName() as major.minor.patch.
     */
    public MCMetadata()
    {
        // Same defaults as the map constructor; the app version is then overwritten part by part
        // below.
        mAppVersion = new MCVersion(0, 1, 0);
        mName = "Empty project";
        mFPS = 30.0f;
        mScenesCount = 1;
        mHasRecording = false;
        mScreenTransform = new MCAffineTransform();
        mType = MCProjectType.MCProjectTypeEvneNor;
        mScreenSize = null;
        mOriginalScreenSize = null;
        mRecordingDuration = 0;
        mModelVersion = CURRENT_MODEL_VERSION;
        mPlatform = MCPlatformType.MCPlatformAndroid;
        mScenesMetadata = null;
        mOrientation = ProjectOrientationType.ProjectOrientationInvalid;

        // major
        String appVersion = AppVersionUtility.getVersionName();
        int major = 0;
        {
            if (appVersion != null)
            {
                String majorStr = null;
                // The search starts at index 1, and a version with no dot leaves major at 0, e.g.
                // "3.12.5" gives 3 but "7" gives 0.
                final int firstDotIndex = appVersion.indexOf('.', 1);
                if (firstDotIndex > 0)
                {
                    majorStr = appVersion.substring(0, firstDotIndex);
                }

                if (majorStr != null && !majorStr.isEmpty())
                {
                    // Each part must be plain digits; text such as "5-beta" makes the parse throw,
                    // and nothing in this constructor catches it.
                    major = Integer.valueOf(majorStr);
                }
            }
        }
        mAppVersion.mMajor = major;

        // minor
        {
            String minorStr = null;
            int minor = 0;
            if (appVersion != null)
            {
                // Minor runs from after the first dot to the next dot or the end, e.g. "3.12.5"
                // and "3.12" both give 12, while "3." gives 0.
                final int firstDotIndex = appVersion.indexOf('.', 0);
                if (firstDotIndex > -1)
                {
                    final int minorStart = firstDotIndex + 1;
                    int secondDotIndex = appVersion.indexOf('.', minorStart);
                    if (secondDotIndex == -1)
                    {
                        secondDotIndex = appVersion.length();
                    }

                    if (secondDotIndex > minorStart)
                    {
                        minorStr = appVersion.substring(minorStart, secondDotIndex);
                    }
                }

                if (minorStr != null && !minorStr.isEmpty())
                {
                    minor = Integer.parseInt(minorStr);
                }
            }
            mAppVersion.mMinor = minor;
        }

        // patch
        {
            String patchStr = null;
            int patch = 0;
            if (appVersion != null)
            {
                final int firstDotIndex = appVersion.indexOf('.', 0);
                if (firstDotIndex > -1)
                {
                    final int secondDotIndex = appVersion.indexOf('.', firstDotIndex + 1);
                    if (secondDotIndex > -1)
                    {
                        int thirdDotIndex = appVersion.indexOf('.', secondDotIndex + 1);
                        if (thirdDotIndex == -1)
                        {
                            thirdDotIndex = appVersion.length();
                        }

                        if (thirdDotIndex > secondDotIndex + 1)
                        {
                            patchStr = appVersion.substring(secondDotIndex + 1, thirdDotIndex);
                        }
                    }
                }

                if (patchStr != null && !patchStr.isEmpty())
                {
                    patch = Integer.parseInt(patchStr);
                }
            }
            mAppVersion.mPatch = patch;
        }
        // Replaces the null default so a new project starts with an empty scene list.
        mScenesMetadata = new ArrayList<>();
    }

    @Override
    public Map<Object, Object> getMap(boolean returnNaNValues)
    {
        HashMap<Object, Object> map = new HashMap<Object, Object>();

        // Written first and replaced below when getCreationDate() returns -1, so a project without
        // a creation date records its first save time as one.
        map.put("CreationDate", mCreationDate);

        // Every call stamps the current time into the field, so serializing also changes the
        // object.
        mModificationDate = TimeUtility.getCurrentUnixTime();

        map.put("ModificationDate", mModificationDate);

        if (getCreationDate() == -1)
        {
            map.put("CreationDate", mModificationDate);
        }

        if (mAppVersion != null)
        {
            Map appVersionMap = mAppVersion.getMap(returnNaNValues);
            map.put(JSON_KEY_APP_VERSION, appVersionMap);
        }

        if (mName != null)
        {
            map.put(JSON_KEY_NAME, mName);
        }

        map.put(JSON_KEY_FPS, mFPS);

        map.put(JSON_KEY_SCENES_COUNT, mScenesCount);

        map.put(JSON_KEY_HAS_RECORDING, mHasRecording);

        if (mScreenTransform != null)
        {
            Map screenTransformMap = mScreenTransform.getMap(returnNaNValues);
            map.put(JSON_KEY_SCREEN_TRANSFORM, screenTransformMap);
        }

        // mType and mPlatform are read without null checks, so both must stay set.
        map.put(JSON_KEY_PROJECT_TYPE, mType.getValue());

        if (mScreenSize != null)
        {
            Map screenSizeMap = mScreenSize.getMap(returnNaNValues);
            map.put(JSON_KEY_SCREEN_SIZE, screenSizeMap);
        }

        // A missing original size takes the current screen size and keeps it on the object, so
        // later changes to mScreenSize no longer affect it.
        mOriginalScreenSize = mOriginalScreenSize == null ? mScreenSize : mOriginalScreenSize;
        if (mOriginalScreenSize != null)
        {
            Map originalScreenSizeMap = mOriginalScreenSize.getMap(returnNaNValues);
            map.put(JSON_KEY_ORIGINAL_SCREEN_SIZE, originalScreenSizeMap);
        }

        map.put(JSON_KEY_RECORDING_DURATION, mRecordingDuration);

        if (mModelVersion != null)
        {
            Map modelVersionMap = mModelVersion.getMap(returnNaNValues);
            map.put(JSON_KEY_MODEL_VERSION, modelVersionMap);
        }

        map.put(JSON_KEY_PLATFORM, mPlatform.getValue());

        ArrayList<Map<Object, Object>> scenesMetadataJsonList = new ArrayList<>();

        // Loops over a shallow copy of the list rather than mScenesMetadata itself; a null field
        // gives no entries.
        ArrayList<SceneMetadata> scenesMetadataCopy = mScenesMetadata != null ? new ArrayList<>(mScenesMetadata) : null;

        if (scenesMetadataCopy != null)
        {
            for (SceneMetadata scenesMetadata : scenesMetadataCopy)
            {
                Map<Object, Object> meatdata = scenesMetadata.getMap();

                scenesMetadataJsonList.add(meatdata);
            }
        }

        // ScenesMetadata is written on every call, as an empty list when there are no entries.
        map.put(JSON_KEY_SCENES_METADATA, scenesMetadataJsonList);

        return map;
    }

    public void setCurrentPlatform()
    {
        // Sets the platform to the Android constant, the same value both constructors start with.
        mPlatform = MCPlatformType.MCPlatformAndroid;
    }
}
