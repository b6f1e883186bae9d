/*
 * Holds project-level metadata, such as version, name, frame rate, screen sizes, the scene list,
 * platform and user-interface option bits, and turns it into and out of a map for saving. All
 * three constructors first set the same defaults and then overwrite them. The no-argument one
 * reads the running app's version name, the copy constructor copies another instance, and the map
 * constructor reads key by key. The copy and map constructors end by rewriting the deprecated
 * option bit. getMap writes the map back, and in doing so it updates the modification time and
 * fills in a missing original screen size.
 */
package com.evnenor.core.types;

import com.evnenor.core.MCObject;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.utility.AppVersionUtility;
import com.evnenor.utility.TimeUtility;
import com.evnenor.workspaces.UIOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.json.simple.JSONArray;

public class MCMetadata extends MCObject
{
    public static final String JSON_KEY_APP_VERSION    = "AppVersion";
    public static final String JSON_KEY_NAME           = "Name";
    public static final String JSON_KEY_FPS            = "FPS";
    public static final String JSON_KEY_SCENES_COUNT   = "ScenesCount";
    public static final String JSON_KEY_HAS_RECORDING  = "HasRecording";
    public static final String JSON_KEY_SCREEN_TRANSFORM = "ScreenTransform";
    public static final String JSON_KEY_PROJECT_TYPE    = "Type";
    public static final String JSON_KEY_SCREEN_SIZE     = "ScreenSize";
    public static final String JSON_KEY_ORIGINAL_SCREEN_SIZE = "OriginalScreenSize";
    public static final String JSON_KEY_RECORDING_DURATION   = "RecordingDuration";
    public static final String JSON_KEY_MODEL_VERSION        = "ModelVersion";
    public static final String JSON_KEY_PLATFORM             = "Platform";
    public static final String JSON_KEY_SCENES_METADATA      = "ScenesMetadata";
    public static final String JSON_KEY_PRIMARY_USER_INTERFACE_OPTIONS  = "PrimaryUserInterfaceOptions";
    public static final String JSON_KEY_RESTRICTED_USER_INTERFACE_OPTIONS = "RestrictedUserInterfaceOptions";

    /**
     * Every constructor first sets mModelVersion to this same object. The copy constructor
     * replaces it with a new MCVersion, and so does the map constructor when its version entry
     * builds.
     */
    public static final MCVersion CURRENT_MODEL_VERSION     = new MCVersion(2, 0, 0);

    public MCVersion            mAppVersion;                // Application version
    public String               mName;                      // Project name
    public float                mFPS;                       // Project Frames per second
    public int                  mScenesCount;               // Number of scenes in project
    public boolean              mHasRecording;              // whether project has recording
    public MCAffineTransform    mScreenTransform;           // Screen Transform matrix
    public MCProjectType        mType;                      // Project type
    public MCSize               mScreenSize;                // Project screen size (device resolution, document size)
    public MCSize               mOriginalScreenSize;        // Project screen size that project was created from
    public long                 mRecordingDuration;         // Recording duration

    public MCVersion            mModelVersion;                // Project model version
    public MCPlatformType       mPlatform;                    // Description of platform that saved the project

    public ArrayList<SceneMetadata> mScenesMetadata;       // Collection of all scene metadata of a project.
    public ProjectOrientationType mOrientation;             // Orientation of all scenes in project

    /**
     * Primary options always hold a value, UIOptions.None by default. The restricted set is an
     * Integer so that null can mean "not set", which getMap keeps by leaving the key out.
     */
    public int mPrimaryUserInterfaceOptions;  // Set of bitwise UIOptions
    public Integer mRestrictedUserInterfaceOptions; // Set of bitwise UIOptions

    /**
     * Builds a new project's metadata, and mScenesMetadata ends as an empty list rather than null.
     */
    public MCMetadata()
    {
        mPrimaryUserInterfaceOptions = UIOptions.None.getValue();
        mRestrictedUserInterfaceOptions = null;
        mAppVersion = new MCVersion(0,1,0);
        mName = "Empty project";
        mFPS = AnimationDeviceManager.frameRate;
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

        // The version name is fetched once per part, and a part becomes 0 when its fetch is null.
        String majorVersionName = AppVersionUtility.getVersionName();
        mAppVersion.mMajor = majorVersionName != null ? AppVersionUtility.parseMajorVersion(majorVersionName) : 0;
        String minorVersionName = AppVersionUtility.getVersionName();
        mAppVersion.mMinor = minorVersionName != null ? AppVersionUtility.parseMinorVersion(minorVersionName) : 0;

        // The patch number is the third dot-separated part of the version name
        String patchVersionName = AppVersionUtility.getVersionName();
        String patch = null;
        int firstDot = patchVersionName != null ? patchVersionName.indexOf('.') : -1;
        if (firstDot > -1) {
            int secondDot = patchVersionName.indexOf('.', firstDot + 1);
            if (secondDot > -1) {
                int patchStart = secondDot + 1;
                int patchEnd = patchVersionName.indexOf('.', patchStart);
                if (patchEnd == -1) {
                    patchEnd = patchVersionName.length();
                }
                if (patchEnd > patchStart) {
                    patch = patchVersionName.substring(patchStart, patchEnd);
                }
            }
        }
        // Missing patch text gives 0. Text that is not a plain integer, such as "13-beta", makes
        // parseInt throw NumberFormatException out of the constructor.
        mAppVersion.mPatch = patch != null && !patch.isEmpty() ? Integer.parseInt(patch) : 0;
        mScenesMetadata = new ArrayList<SceneMetadata>();
    }

    /**
     * Builds new version, transform, size and scene objects from other's rather than sharing them.
     * The strings, enums and the Integer are immutable and are shared.
     */
    public MCMetadata(@Nullable MCMetadata other)
    {
        mPrimaryUserInterfaceOptions = UIOptions.None.getValue();
        mRestrictedUserInterfaceOptions = null;
        mAppVersion = new MCVersion(0,1,0);
        mName = "Empty project";
        mFPS = AnimationDeviceManager.frameRate;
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

        mAppVersion = new MCVersion(other.mAppVersion);
        mName = other.mName;
        mFPS = other.mFPS;
        mScenesCount = other.mScenesCount;
        mHasRecording = other.mHasRecording;
        mScreenTransform = new MCAffineTransform(other.mScreenTransform);
        mType = other.mType;
        mScreenSize = new MCSize(other.mScreenSize);
        mOriginalScreenSize = new MCSize(other.mOriginalScreenSize);
        mRecordingDuration = other.mRecordingDuration;
        mModelVersion = new MCVersion(other.mModelVersion);
        mPlatform = other.mPlatform;
        mScenesMetadata = copyScenesMetadata(other.mScenesMetadata);
        mOrientation = other.mOrientation;

        mPrimaryUserInterfaceOptions = other.mPrimaryUserInterfaceOptions;
        mRestrictedUserInterfaceOptions = other.mRestrictedUserInterfaceOptions;

        // Runs after the option fields are copied, so a copy that carries the deprecated bit comes
        // out with it already translated.
        migrateFromDeprecatedUserInterfaceOptions();
    }

    /**
     * With a null map only the defaults are set, and mScenesMetadata stays null.
     */
    public MCMetadata(Map<Object, Object> mapJSONMCMetadata)
    {
        mPrimaryUserInterfaceOptions = UIOptions.None.getValue();
        mRestrictedUserInterfaceOptions = null;
        mAppVersion = new MCVersion(0,1,0);
        mName = "Empty project";
        mFPS = AnimationDeviceManager.frameRate;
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


        if (mapJSONMCMetadata != null) {
            List<Object> listScenes = null;

            // Each key is read in its own try block. A missing key (get gives null, then toString
            // or unboxing throws) or a bad value leaves only that field at its default, and the
            // rest still load.
            try {
                // mCreationDate and mModificationDate are not declared in this class.
                // Integer.valueOf throws on text outside int range or with a fraction, which
                // leaves the field unchanged.
                mCreationDate = Integer.valueOf(mapJSONMCMetadata.get("CreationDate").toString());
            }
            catch (Exception ex) {}

            try {
                mModificationDate    = Integer.valueOf(mapJSONMCMetadata.get("ModificationDate").toString());
            }
            catch (Exception ex) {}

            try {
                Map<Object, Object> mapJSONMCAppVersion = (Map)mapJSONMCMetadata.get(MCMetadata.JSON_KEY_APP_VERSION);
                mAppVersion = new MCVersion(mapJSONMCAppVersion);
            }
            catch (Exception ex) {}

            try {
                // A missing key does not throw here, because casting null succeeds. mName becomes
                // null, and getMap then omits the name.
                mName = (String)mapJSONMCMetadata.get(MCMetadata.JSON_KEY_NAME);
            }
            catch (Exception ex) {}

            try {
                mFPS = Double.valueOf(mapJSONMCMetadata.get(MCMetadata.JSON_KEY_FPS).toString()).floatValue();
            }
            catch (Exception ex) {}

            try {
                mScenesCount = Integer.valueOf(mapJSONMCMetadata.get(MCMetadata.JSON_KEY_SCENES_COUNT).toString());
            }
            catch (Exception ex) {}

            try {
                // A missing key makes unboxing null throw, so mHasRecording stays false.
                mHasRecording = (boolean) mapJSONMCMetadata.get(MCMetadata.JSON_KEY_HAS_RECORDING);
            }
            catch (Exception ex) {}

            try {
                Map<Object, Object> mapJSONMCAffineTransform = (Map)mapJSONMCMetadata.get(MCMetadata.JSON_KEY_SCREEN_TRANSFORM);
                mScreenTransform = new MCAffineTransform(mapJSONMCAffineTransform);
            }
            catch (Exception ex) {}

            try {
                int projectType = Integer.valueOf(mapJSONMCMetadata.get(MCMetadata.JSON_KEY_PROJECT_TYPE).toString());
                mType = MCProjectType.FromInteger(projectType);
            }
            catch (Exception ex) {}


            // If building MCSize throws, a default MCSize takes its place, so mScreenSize is
            // non-null from here on. The orientation step below reads its width and height without
            // a check. Wider than tall, such as 1024x768, gives landscape, and a square size gives
            // portrait.
            try {
                Map<Object, Object> mapJSONMCScreenSize = (Map)mapJSONMCMetadata.get(MCMetadata.JSON_KEY_SCREEN_SIZE);
                mScreenSize = new MCSize(mapJSONMCScreenSize);
            }
            catch (Exception ex) { mScreenSize = new MCSize(); }

            try {
                Map<Object, Object> mapJSONMCOriginalScreenSize = (Map)mapJSONMCMetadata.get(MCMetadata.JSON_KEY_ORIGINAL_SCREEN_SIZE);
                // Only an absent key uses the 1024x768 fallback. If MCSize throws on a present
                // map, mOriginalScreenSize stays null and getMap later fills it from mScreenSize.
                if (mapJSONMCOriginalScreenSize != null) {
                    mOriginalScreenSize = new MCSize(mapJSONMCOriginalScreenSize);
                }
                else {
                    // Projects without an original screen size are assumed to be 1024x768
                    mOriginalScreenSize = new MCSize(1024.0f, 768.0f);
                }
            }
            catch (Exception ex) {}

            try {
                mRecordingDuration = Long.valueOf(mapJSONMCMetadata.get(MCMetadata.JSON_KEY_RECORDING_DURATION).toString());
            }
            catch (Exception ex) {}

            try {
                Map<Object, Object> mapJSONMCModelVersion = (Map)mapJSONMCMetadata.get(MCMetadata.JSON_KEY_MODEL_VERSION);
                mModelVersion = new MCVersion(mapJSONMCModelVersion);
            }
            catch (Exception ex) {}

            try {
                int platform = Integer.valueOf(mapJSONMCMetadata.get(MCMetadata.JSON_KEY_PLATFORM).toString());
                mPlatform = MCPlatformType.FromInteger(platform);
            }
            catch (Exception ex) {}

            try {
                listScenes = (List)mapJSONMCMetadata.get(MCMetadata.JSON_KEY_SCENES_METADATA);
            }
            catch (Exception ex) {}

            {
                // This block is not inside a try, so the list is always replaced by a fresh one.
                // An element that is not a map, or a scene that fails to build, throws out of the
                // constructor.
                mScenesMetadata = new ArrayList<SceneMetadata>();
                if (listScenes != null) {
                    int scenesCount = listScenes.size();
                    for (int i = 0; i < scenesCount; ++i) {
                        Map<Object, Object> mapJSONMCSceneMetadata = (Map) listScenes.get(i);
                        mScenesMetadata.add(new SceneMetadata(mapJSONMCSceneMetadata));
                    }
                }
            }


            //Deduce default project orientation
            if (mScreenSize.mWidth > mScreenSize.mHeight) {
                //Set default orientation for all scenes in project to landscape
                mOrientation = ProjectOrientationType.ProjectOrientationLandscape;
            }
            else {
                //Set default orientation for all scenes in project to portrait
                mOrientation = ProjectOrientationType.ProjectOrientationPortrait;
            }

            //Read custom user interface options.
            try {
                mPrimaryUserInterfaceOptions = Integer.parseInt(mapJSONMCMetadata.get(MCMetadata.JSON_KEY_PRIMARY_USER_INTERFACE_OPTIONS).toString());
            }
            catch (Exception ex)
            {
            }

            try {
                // When the key is missing, the restricted options stay null rather than 0, which
                // keeps "absent" apart from "zero".
                mRestrictedUserInterfaceOptions = Integer.parseInt(mapJSONMCMetadata.get(MCMetadata.JSON_KEY_RESTRICTED_USER_INTERFACE_OPTIONS).toString());
            }
            catch (Exception ex)
            {
            }
            // Runs after both option sets are read, so files saved with the deprecated bit load
            // with HideMathTool in its place.
            migrateFromDeprecatedUserInterfaceOptions();
        }
    }

	/**
	 * Precondition: scenesMetadata must be non-null, because the for-each loop throws
	 * NullPointerException on null. Each scene is rebuilt through SceneMetadata's copy constructor
	 * into the new list.
	 */
	private ArrayList<SceneMetadata> copyScenesMetadata(ArrayList<SceneMetadata> scenesMetadata) {
		
		ArrayList<SceneMetadata> copiedScenesMetadata = new ArrayList<SceneMetadata>();
		for (SceneMetadata sceneMetadata:scenesMetadata) {
			copiedScenesMetadata.add(new SceneMetadata(sceneMetadata));
		}
		return copiedScenesMetadata;
	}

    /**
     * Swaps the Deprecated bit for HideMathTool in both option sets and keeps all other bits. The
     * restricted set is skipped when it is null. A second call gives the same result as one,
     * because it either finds no Deprecated bit or rewrites the same value.
     */
    private void migrateFromDeprecatedUserInterfaceOptions()
    {
        if ((mPrimaryUserInterfaceOptions & UIOptions.Deprecated.getValue()) != 0) {
            mPrimaryUserInterfaceOptions &= ~UIOptions.Deprecated.getValue();
            mPrimaryUserInterfaceOptions |= UIOptions.HideMathTool.getValue();
        }

        if (mRestrictedUserInterfaceOptions != null && (mRestrictedUserInterfaceOptions & UIOptions.Deprecated.getValue()) != 0) {
            mRestrictedUserInterfaceOptions &= ~UIOptions.Deprecated.getValue();
            mRestrictedUserInterfaceOptions |= UIOptions.HideMathTool.getValue();
        }
    }

    /**
     * This is not a pure read. Each call stamps mModificationDate with the current Unix time. When
     * mOriginalScreenSize is null, it also points that field at the same MCSize object as
     * mScreenSize.
     */
    @Override
    public Map<Object, Object> getMap(final boolean addIdentifier)
    {
        Map<Object, Object> mapJSONMCMetadata = new HashMap<Object, Object>();

        // The stored creation date goes in first and is overwritten below when getCreationDate
        // reports -1.
        mapJSONMCMetadata.put("CreationDate", mCreationDate);

        mModificationDate = TimeUtility.getCurrentUnixTime();
        mapJSONMCMetadata.put("ModificationDate", mModificationDate);

        //Projects without a valid creation date take the modification date as creation date
        if (getCreationDate() == -1L) {
            mapJSONMCMetadata.put("CreationDate", mModificationDate);
        }

        // App version, name, transform, sizes and model version are left out when null. FPS, scene
        // count, recording flag, type and platform are always written.
        if (mAppVersion != null)
        {
            mapJSONMCMetadata.put(MCMetadata.JSON_KEY_APP_VERSION,    mAppVersion.getMap(addIdentifier));
        }
        if (mName != null)
        {
            mapJSONMCMetadata.put(MCMetadata.JSON_KEY_NAME,   mName);
        }
        mapJSONMCMetadata.put(MCMetadata.JSON_KEY_FPS,    mFPS);
        mapJSONMCMetadata.put(MCMetadata.JSON_KEY_SCENES_COUNT,  mScenesCount);
        mapJSONMCMetadata.put(MCMetadata.JSON_KEY_HAS_RECORDING, mHasRecording);
        if (mScreenTransform != null)
        {
            mapJSONMCMetadata.put(MCMetadata.JSON_KEY_SCREEN_TRANSFORM,   mScreenTransform.getMap(addIdentifier));
        }
        mapJSONMCMetadata.put(MCMetadata.JSON_KEY_PROJECT_TYPE,  mType.getValue());
        if (mScreenSize != null)
        {
            mapJSONMCMetadata.put(MCMetadata.JSON_KEY_SCREEN_SIZE,   mScreenSize.getMap(addIdentifier));
        }

        //initialize mOriginalScreenSize for older projects
        if (mOriginalScreenSize == null) {
            mOriginalScreenSize = mScreenSize;
        }
        if (mOriginalScreenSize != null)
        {
            mapJSONMCMetadata.put(MCMetadata.JSON_KEY_ORIGINAL_SCREEN_SIZE,   mOriginalScreenSize.getMap(addIdentifier));
        }
        mapJSONMCMetadata.put(MCMetadata.JSON_KEY_RECORDING_DURATION, mRecordingDuration);
        if (mModelVersion != null)
        {
            mapJSONMCMetadata.put(MCMetadata.JSON_KEY_MODEL_VERSION, mModelVersion.getMap(addIdentifier));
        }
        mapJSONMCMetadata.put(MCMetadata.JSON_KEY_PLATFORM, mPlatform.getValue());

        // The scenes key is always present, as an empty array when mScenesMetadata is null. The
        // loop runs over a snapshot copy rather than over mScenesMetadata itself.
        JSONArray scenes = new JSONArray();
        if (mScenesMetadata != null) {
            ArrayList<SceneMetadata> scenesMetadata = new ArrayList<SceneMetadata>(mScenesMetadata);
            for (SceneMetadata scene: scenesMetadata) {
                scenes.add(scene.getMap());
            }
        }
        mapJSONMCMetadata.put(MCMetadata.JSON_KEY_SCENES_METADATA, scenes);


        // Primary options are always written, but restricted options only when set, so a null
        // reads back as null through the map constructor.
        mapJSONMCMetadata.put(MCMetadata.JSON_KEY_PRIMARY_USER_INTERFACE_OPTIONS, mPrimaryUserInterfaceOptions);
        if (mRestrictedUserInterfaceOptions != null) {
            mapJSONMCMetadata.put(MCMetadata.JSON_KEY_RESTRICTED_USER_INTERFACE_OPTIONS, mRestrictedUserInterfaceOptions);
        }

        return mapJSONMCMetadata;
    }

    /**
     * Assigns the same value as MCPlatformType.GetDefaultPlatform, whatever platform the metadata
     * was loaded with.
     */
    public void setCurrentPlatform()
    {
        mPlatform = MCPlatformType.MCPlatformAndroid;
    }
}
